/*
 * Renders one collected bask post as a list row with its cover, title, author avatar and like
 * count. Deletion does not happen here: the item is posted on the default EventBus for whatever
 * subscriber handles it. A tap on the content opens the post's content page. It uses the same item
 * type as the article collection binder.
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
import org.norveto.norveto.mine.model.PersonalArticleModel;
import org.norveto.norveto.widget.CommonCircleImageView;

public class PersonalBaskCollectionViewBinding extends ItemViewBinder<PersonalArticleModel.Data.DataBean, PersonalBaskCollectionViewBinding.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_bask_collection, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonalArticleModel.Data.DataBean data) {

        // Both images are Constant.CDN plus a relative path, loaded through the application
        // context.
        Glide.with(App.getAppContext())
                .load(Constant.CDN + data.getCover())
                .into(holder.ivContent);

        holder.tvContent.setText(data.getTitle());

        Glide.with(App.getAppContext())
                .load(Constant.CDN + data.getAvatar())
                .into(holder.ivHead);

        holder.ivDelete.setOnClickListener(v -> {
            // The event is the item object itself, so subscribers receive the very object this row
            // was bound with; the binder does not touch the list.
            EventBus.getDefault().post(data);
        });

        holder.tvLikeNum.setText(data.getLike());

        holder.rlContent.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/discover/content/page")
                    .withString("id", "" + data.getId())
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
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
