/*
 * Renders one comment row in a RecyclerView: avatar, nickname, text, like count and nested
 * replies. Tapping like disables the control and calls one of four DiscoverDataSource methods,
 * chosen by the current selected state and item.isArticle. On success it changes both the model's
 * like count and the view. Tapping the row posts the item on the default EventBus. ViewHolder
 * fields are filled by ButterKnife when the holder is constructed.
 */
package org.norveto.norveto.discover.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.CommentListModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

public class CommentItemViewBinder extends ItemViewBinder<CommentListModel.Data, CommentItemViewBinder.ViewHolder>{

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the inflated row gets the parent's layout params without being
        // added to the parent here.
        return new ViewHolder(inflater.inflate(R.layout.layout_comment_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentListModel.Data item) {
        // The avatar is stored as a path appended to Constant.CDN; item.user must be non-null for
        // this and the next line.
        Glide.with(App.getAppContext()).load(Constant.CDN + item.user.avatar).into(holder.avatar);
        holder.tvName.setText(item.user.nickeName);
        holder.tvContent.setText(item.content);
        holder.llLike.setSelected(item.isLiked);
        // Appending "" turns the int into a String; passing the int directly would make setText
        // treat it as a resource id.
        holder.tvNum.setText(item.like + "");

        // Holders are recycled, so replies added for an earlier item must be cleared before this
        // item's replies are added below.
        holder.llChildren.removeAllViews();
        // Toggle like; article comments use separate endpoints
        holder.llLike.setOnClickListener(v -> {
            // Disabled until the request ends, so rapid taps cannot send a second like or unlike
            // while one is in flight.
            holder.llLike.setEnabled(false);
            // The selected state mirrors whether the user currently likes the comment, so selected
            // means this tap unlikes.
            if (holder.llLike.isSelected()){
                if (!item.isArticle){
                    // The numeric id is sent as a String.
                    DiscoverDataSource.commentUnLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Decrements the model field as well as the label, so a later rebind
                            // of this item shows the new count, e.g. 5 becomes 4.
                            holder.tvNum.setText((--item.like) + "");
                            holder.llLike.setSelected(false);
                        }

                        @Override
                        public void onError(BaseResponse response) {

                        }

                        @Override
                        public void onFinish() {
                            // Re-enables the control that the click disabled.
                            holder.llLike.setEnabled(true);
                        }
                    });
                }else {
                    DiscoverDataSource.articleCommentUnLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            holder.tvNum.setText((--item.like) + "");
                            holder.llLike.setSelected(false);
                        }

                        @Override
                        public void onError(BaseResponse response) {

                        }

                        @Override
                        public void onFinish() {
                            holder.llLike.setEnabled(true);
                        }
                    });
                }

            }else {
                if (!item.isArticle){
                    DiscoverDataSource.commentLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Increments the model field and the label together, e.g. 4 becomes 5,
                            // then marks the control as liked.
                            holder.tvNum.setText((++item.like) + "");
                            holder.llLike.setSelected(true);
                        }

                        @Override
                        public void onError(BaseResponse response) {

                        }

                        @Override
                        public void onFinish() {
                            holder.llLike.setEnabled(true);
                        }
                    });
                }else {
                    DiscoverDataSource.articleCommentLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            holder.tvNum.setText((++item.like) + "");
                            holder.llLike.setSelected(true);
                        }

                        @Override
                        public void onError(BaseResponse response) {

                        }

                        @Override
                        public void onFinish() {
                            holder.llLike.setEnabled(true);
                        }
                    });
                }

            }
        });

        // Subscribers receive the whole CommentListModel.Data object, not just its id.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(item));

        // A null or empty reply list hides the container, so no blank gap is left under the
        // comment.
        if (item.childrenList == null || item.childrenList.size() == 0){
            holder.llChildren.setVisibility(View.GONE);
        }else {
            holder.llChildren.setVisibility(View.VISIBLE);
            for (CommentListModel.Children children : item.childrenList){
                // Each reply gets its own 12sp grey TextView created in code rather than inflated
                // from a layout.
                TextView textView = new TextView(holder.itemView.getContext());
                textView.setTextSize(12f);
                textView.setTextColor(App.getAppContext().getResources().getColor(R.color.color_FF666666));
                String key;
                // Replies from the author get a label between the nickname and the colon. The
                // prefix is kept in key so it can be passed separately below.
                if (children.isAuthor){
                    key = children.user.nickeName + "（评测人）: ";
                }else {
                    key = children.user.nickeName + ": ";
                }
                // Passes the full line and the prefix apart, e.g. text "Ann: hi" with key "Ann: ",
                // so CommUtils.richText can treat the name part on its own.
                CommUtils.richText(textView, key + children.content, key);
                holder.llChildren.addView(textView);
            }
        }



    }


    /**
     * Fields are package-private rather than private because ButterKnife's binding class assigns
     * them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CommonCircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_children)
        LinearLayout llChildren;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds every @BindView field once per holder, so onBindViewHolder can use them
            // without further lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
