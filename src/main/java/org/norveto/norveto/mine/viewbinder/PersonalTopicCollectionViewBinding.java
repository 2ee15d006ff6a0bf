/*
 * Shows one followed topic as a row with its title and follower count, and routes two taps
 * elsewhere. A tap on the delete icon posts the item itself on the default EventBus. Whatever
 * subscriber receives it has to act, because the list is not changed here. A tap on the content
 * area opens the theme detail page for the item's id.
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

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.PersonalTopicModel;

public class PersonalTopicCollectionViewBinding extends ItemViewBinder<PersonalTopicModel.Data.DataBean, PersonalTopicCollectionViewBinding.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_topic_collection, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PersonalTopicCollectionViewBinding.ViewHolder vh, @NonNull PersonalTopicModel.Data.DataBean item) {
        vh.tvTitle.setText(item.getTitle());
        // A fixed label is appended after the number, e.g. 25 becomes "25人关注".
        vh.tvFollowNum.setText(item.getFollow_num() + "人关注");
        vh.ivDelete.setOnClickListener(view -> {
            EventBus.getDefault().post(item);
        });

        vh.rlContent.setOnClickListener(view -> {
            // The theme id is passed as the string returned by getId, under the key themeId.
            ARouter.getInstance().build("/home/theme/detail").withString("themeId", item.getId()).navigation();
        });

    }

    /**
     * The holder is declared as an inner, non-static class, so each holder keeps a reference to
     * its enclosing binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_follow_num)
        TextView tvFollowNum;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
