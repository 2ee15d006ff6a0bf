/*
 * Shows one collected dynamic (a PersonalDynamicCollectionModel DataBean) as a row: author avatar
 * and name, text, a cover image, and a video marker. onBindViewHolder loads images with Glide from
 * the CDN prefix plus the bean's paths. Delete taps are sent as the bean itself over EventBus, and
 * row taps open the dynamic detail page through ARouter.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import org.norveto.norveto.mine.model.PersonalDynamicCollectionModel;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.RoundImageView;

public class PersonalDynamicCollectionViewBinding extends ItemViewBinder<PersonalDynamicCollectionModel.Data.DataBean, PersonalDynamicCollectionViewBinding.ViewHolder> {


    @NonNull
    @Override
    protected PersonalDynamicCollectionViewBinding.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PersonalDynamicCollectionViewBinding.ViewHolder(inflater.inflate(R.layout.layout_personal_dynamic_collection, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PersonalDynamicCollectionViewBinding.ViewHolder holder, @NonNull PersonalDynamicCollectionModel.Data.DataBean data) {
        // The avatar URL is the CDN prefix joined to the bean's relative user_img path.
        Glide.with(App.getAppContext()).load(Constant.CDN + data.getUser_img()).into(holder.ivHead);
        holder.tvName.setText(data.getUser_nm());
        holder.tvContent.setText(data.getContent());
        // Type "2" is a video entry; its cover is the first path in getImg_voide. When that list
        // is null or empty, Glide receives a null model rather than indexing past the end.
        if (data.getType().equals("2")) {
            Glide.with(App.getAppContext()).load(data.getImg_voide() == null || data.getImg_voide().isEmpty() ? null : Constant.CDN + data.getImg_voide().get(0)).into(holder.ivContent);
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            // The marker is hidden explicitly because a reused holder may still show it from an
            // earlier video row.
            holder.ivVideo.setVisibility(View.GONE);
            // Non-video entries read the first item of getImg_voide directly, so that list must
            // hold at least one path for them.
            Glide.with(App.getAppContext()).load(Constant.CDN + data.getImg_voide().get(0)).into(holder.ivContent);
        }
        // The bean itself is posted on the default EventBus, and any subscriber for this bean type
        // handles the removal. This keeps list and network state out of the binder.
        holder.tvDelete.setOnClickListener(v -> EventBus.getDefault().post(data));
        // Rebound on each bind so the tap opens the detail page for the current bean's id, passed
        // as dynamicId.
        holder.rlContent.setOnClickListener(v->ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", data.getId()).navigation());
    }



    /**
     * Package-private fields let the matching _ViewBinding class in this package fill and clear
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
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
