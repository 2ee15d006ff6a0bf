/*
 * Shows one CenterListModel DataBean as a row in a RecyclerView dynamics list. onCreateViewHolder
 * inflates the row, and the ViewHolder binds its views through ButterKnife. onBindViewHolder fills
 * the text, loads a cover with Glide from the CDN prefix plus the bean's path, and shows or hides
 * a video marker by the bean's type. It also makes the row open the dynamic detail page through
 * ARouter.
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

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.model.CenterListModel;
import org.norveto.norveto.widget.RoundImageView;

public class PersonalCenterDynamicViewBinding extends ItemViewBinder<CenterListModel.Data.DataBean, PersonalCenterDynamicViewBinding.ViewHolder> {


    @NonNull
    @Override
    protected PersonalCenterDynamicViewBinding.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new PersonalCenterDynamicViewBinding.ViewHolder(inflater.inflate(R.layout.layout_personal_dynamic_center, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PersonalCenterDynamicViewBinding.ViewHolder holder, @NonNull CenterListModel.Data.DataBean data) {
        holder.tvContent.setText(data.getContent());
        // The read count and comment value are shown as the bean returns them, with no formatting.
        holder.tvReadNum.setText(data.getRead_sum());
        holder.tvMessageNum.setText(data.getIs_comment());
        // Type "2" marks a video entry, whose cover comes from getVoide_img. Any other type shows
        // the first entry of getImg. Both branches set ivVideo's visibility because holders are
        // reused; otherwise a row that once showed a video would keep its marker.
        if (data.getType().equals("2")) {
            Glide.with(App.getAppContext()).load(Constant.CDN + data.getVoide_img()).into(holder.ivContent);
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
            Glide.with(App.getAppContext()).load(Constant.CDN + data.getImg().get(0)).into(holder.ivContent);
        }
        // The listener is replaced on every bind so it refers to the current bean. getId is read
        // when the row is tapped and passed as dynamicId.
        holder.rlContent.setOnClickListener(v -> ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", data.getId()).navigation());
    }



    /**
     * Fields are package-private so the matching _ViewBinding class in this package can assign and
     * clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.iv_content)
        RoundImageView ivContent;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the matching binding class, which fills every @BindView field; onBindViewHolder
            // relies on this having happened.
            ButterKnife.bind(this, itemView);
        }
    }
}
