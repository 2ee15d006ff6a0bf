/*
 * Shows one of the user's own dynamics (a PersonalDynamicModel DataBean) with its text, like and
 * comment values, a cover image, and a video marker. Edit opens the release page and a row tap
 * opens the detail page, both through ARouter with the bean's id as dynamicId. Delete posts the
 * bean on EventBus so a subscriber elsewhere decides what removal means.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.model.PersonalDynamicModel;
import org.norveto.norveto.widget.RoundImageView;

public class PersonalDynamicViewBinding extends ItemViewBinder<PersonalDynamicModel.Data.DataBean, PersonalDynamicViewBinding.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching; RecyclerView adds the row itself, and parent only supplies
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_dynamic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonalDynamicModel.Data.DataBean data) {
        holder.tvContent.setText(data.getContent());
        // The like value is shown exactly as getIs_zan returns it.
        holder.tvLikeNum.setText(data.getIs_zan());
        holder.tvMessageNum.setText(data.getIs_comment());
        // For a video (type "2"), the cover prefers getVoide_img. TextUtils.isEmpty is true for
        // null and for "", and either case falls back to the first getImg_voide path. For example,
        // voide_img "" with img_voide ["a.jpg"] loads CDN + "a.jpg", while voide_img "v.jpg" loads
        // CDN + "v.jpg".
        if (data.getType().equals("2")) {
            Glide.with(App.getAppContext()).load(Constant.CDN + (TextUtils.isEmpty(data.getVoide_img()) ? data.getImg_voide().get(0) : data.getVoide_img())).into(holder.ivContent);
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            // Other types hide the marker, which a reused holder might still show, and take the
            // first getImg_voide path.
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(App.getAppContext()).load(Constant.CDN + data.getImg_voide().get(0)).into(holder.ivContent);
        }
        // The bean is posted as the event, so subscribers get the whole item, not just its id.
        holder.tvDelete.setOnClickListener(v -> EventBus.getDefault().post(data));
        // Edit and detail both pass the same dynamicId extra but go to different routes.
        holder.tvEdit.setOnClickListener(v -> ARouter.getInstance().build("/theme/release/page")
                .withString("dynamicId",data.getId()).navigation());
        holder.rlContent.setOnClickListener(v->ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", data.getId()).navigation());
    }



    /**
     * Fields stay package-private so the matching _ViewBinding class can assign and clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_content)
        RoundImageView ivContent;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
