/*
 * Fills one row of a message list for comment and reply notices, and makes the row open the item
 * the notice refers to. onCreateViewHolder inflates the row once per holder, and onBindViewHolder
 * writes a MessageModel.Data into that reused holder on every bind. The bind picks one of three
 * layouts: a comment on an experience, a reply on an experience, or a reply on an article. Each
 * click first asks MessageDataSource to mark the message read, then navigates through ARouter
 * without waiting for that request.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

public class MessageCommentViewBinder extends ItemViewBinder<MessageModel.Data, MessageCommentViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_message_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageModel.Data data) {

        // Rows without a payload or user, or without the exp part they would show, are collapsed,
        // not removed. Holders are recycled, so the visible path below has to set rlRoot back to VISIBLE.
        if (data.payLoad == null || data.payLoad.user == null
                || (data.payLoad.exp == null && (data.action.contains("CMT") || data.payLoad.article == null))) {
            holder.rlRoot.setVisibility(View.GONE);
            return;
        }

        // The unread marker is set from isRead on every bind, since a recycled holder may still
        // show the previous row's state.
        holder.sign.setVisibility(data.isRead ? View.GONE : View.VISIBLE);

        holder.rlRoot.setVisibility(View.VISIBLE);


        // An avatar that already starts with http is loaded as is. Any other value is treated as a
        // path and prefixed with Constant.CDN, so "u/1.png" becomes Constant.CDN + "u/1.png".
        // img_logo shows until the image arrives.
        if (data.payLoad.user.avatar.startsWith("http")) {
            Glide.with(App.getAppContext()).load(data.payLoad.user.avatar).placeholder(R.mipmap.img_logo).into(holder.logo);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.user.avatar).placeholder(R.mipmap.img_logo).into(holder.logo);
        }

        holder.tvTime.setText(data.createdAt);

        // Builds the sentence for tvTitleAction, starting with the sender's nickname. Each branch
        // below adds one action phrase to it.
        String content = "" + data.payLoad.user.nickName;

        // The branch is chosen by action text alone: any action containing "CMT" is shown as a
        // comment on the user's experience, and everything else as a reply. The guard above has
        // already ensured that exp exists for CMT rows, and that any other row has exp or article.
        if (data.action.contains("CMT")) {
            content = content + " 评论了你的体验";

            holder.tvTitle.setText("评论："+data.payLoad.exp.reply);

            holder.tvContent.setText(data.payLoad.exp.title);

            // The quoted-comment block belongs only to replies, so it is hidden here and shown
            // again in the else branch.
            holder.llComment.setVisibility(View.GONE);
            Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.exp.media.url).into(holder.ivPdt);

            // Nothing in this row reacts to the read request's result. Navigation runs right after
            // the request is sent, whatever its outcome.
            holder.itemView.setOnClickListener(view -> {
                MessageDataSource.readMessage(data.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                // referId is turned into a string and passed as the "id" extra of the content page
                // route.
                ARouter.getInstance().build("/discover/content/page").withString("id", data.referId + "").navigation();
            });

        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            content = content + " 回复了你的评论";
            // A reply with no article is about an experience. Every field then comes from exp, and
            // the click opens the same content page as a CMT row.
            if (data.payLoad.article == null) {
                holder.tvTitle.setText("回复："+data.payLoad.exp.reply);
                holder.tvComment.setText(data.payLoad.exp.comment);
                Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.exp.media.url).into(holder.ivPdt);
                holder.tvContent.setText(data.payLoad.exp.title);


                holder.itemView.setOnClickListener(view -> {
                    MessageDataSource.readMessage(data.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onError(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });

                    ARouter.getInstance().build("/discover/content/page").withString("id", data.referId + "").navigation();
                });
            } else {
                // Article replies use the article's own reply, comment, cover and title. They open
                // the article page, whose extra key is "article_id" rather than "id".
                holder.tvTitle.setText("回复："+data.payLoad.article.reply);
                holder.tvComment.setText(data.payLoad.article.comment);
                Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.article.cover).into(holder.ivPdt);
                holder.tvContent.setText(data.payLoad.article.title);
                holder.itemView.setOnClickListener(view -> {
                    MessageDataSource.readMessage(data.id + "", new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onError(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    ARouter.getInstance().build("/home/article/page").withString("article_id", data.referId + "").navigation();
                });
            }
        }

        // Reached only after a visible branch has finished the sentence. The full sentence and the
        // nickname are passed separately to CommUtils.richAssociationText.
        CommUtils.richAssociationText(holder.tvTitleAction, content, data.payLoad.user.nickName);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logo)
        CommonCircleImageView logo;
        @BindView(R.id.tv_title_action)
        TextView tvTitleAction;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_pdt)
        ImageView ivPdt;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.sign)
        View sign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds MessageCommentViewBinder$ViewHolder_ViewBinding from this
            // class's name and runs its constructor. That constructor fills every field above
            // before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

    }


}
