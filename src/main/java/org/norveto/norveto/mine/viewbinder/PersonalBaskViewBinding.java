/*
 * Renders one of the user's own bask posts as a list row and gives it three actions.
 * onBindViewHolder fills in the first image, the text, the author avatar and name, and the like
 * count, then sets fresh listeners. Edit opens the release page with the post id under baskId.
 * Delete posts the item on the default EventBus for a subscriber to handle. A tap on the content
 * opens the content page.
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
import org.norveto.norveto.mine.model.PersonalSingleModel;
import org.norveto.norveto.widget.CommonCircleImageView;

public class PersonalBaskViewBinding extends ItemViewBinder<PersonalSingleModel.Data.DataBean, PersonalBaskViewBinding.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_bask, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonalSingleModel.Data.DataBean data) {

        // Only the first image is shown; the image list must not be empty, or get(0) throws.
        Glide.with(App.getAppContext())
                .load(Constant.CDN + data.getImgage().get(0).getImg())
                .into(holder.ivContent);

        holder.tvContent.setText(data.getContent());

        Glide.with(App.getAppContext())
                .load(Constant.CDN + data.getAvatar())
                .into(holder.ivHead);

        holder.tvName.setText(data.getNickname());

        holder.tvLikeNum.setText(data.getLike());

        // Listeners are replaced on each bind, so a recycled row edits, deletes or opens the post
        // it now shows.
        holder.ivEdit.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/discover/release/page")
                    .withString("baskId", data.getId())
                    .navigation();
        });

        holder.ivDelete.setOnClickListener(v -> {
            // The posted event is this binder's item object; nothing here removes the row.
            EventBus.getDefault().post(data);
        });

        holder.rlContent.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/discover/content/page")
                    .withString("id", data.getId())
                    .navigation();
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
