/*
 * Fills one row of a message list for likes and collections of the user's content, and makes the
 * row open the item it refers to. onBindViewHolder writes a MessageModel.Data into a reused holder
 * in three steps. It hides rows that lack a payload, user or exp. It picks the action sentence
 * from action and target. It sets a click handler that marks the message read through
 * MessageDataSource and then routes by jump through ARouter.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class MessageFavorViewBinder extends ItemViewBinder<MessageModel.Data,
        MessageFavorViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_message_favor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageModel.Data data) {
        // A row is hidden if payload, user or exp is missing, since the image, title and comment
        // below all read from exp. rlRoot is made visible again further down for reused holders.
        if (data.payLoad == null || data.payLoad.user == null || data.payLoad.exp == null) {
            holder.rlRoot.setVisibility(View.GONE);
            return;
        }

        holder.sign.setVisibility(data.isRead ? View.GONE : View.VISIBLE);

        holder.rlRoot.setVisibility(View.VISIBLE);

        if (data.payLoad.user.avatar.startsWith("http")) {
            Glide.with(App.getAppContext()).load(data.payLoad.user.avatar).placeholder(R.mipmap.img_logo).into(holder.logo);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.user.avatar).placeholder(R.mipmap.img_logo).into(holder.logo);
        }

        holder.tvTime.setText(data.createdAt);

        // The image and title always come from exp, whatever jump says, so rows that open other
        // pages still show the payload's exp data.
        Glide.with(App.getAppContext()).load(Constant.CDN + data.payLoad.exp.media.url).into(holder.ivPdt);

        holder.tvContent.setText(data.payLoad.exp.title);

        String content = "" + data.payLoad.user.nickName;
        // A "LIKE" action gets one of two phrases. If target is exactly "EXP", the like was on an
        // experience and the comment block is hidden; TextUtils.equals also accepts a null target
        // without throwing. Any other target means the like was on a comment, and exp.comment is
        // shown. Every action without "LIKE" is worded as a collection.
        if (data.action.contains("LIKE")) {
            content = content + " 赞了你的";
            if (TextUtils.equals(data.target, "EXP")) {
                content = content + "体验";
                holder.llComment.setVisibility(View.GONE);
            } else {
                content = content + "评论";
                holder.llComment.setVisibility(View.VISIBLE);
                holder.tvComment.setText(data.payLoad.exp.comment);
            }

        } else {
            holder.llComment.setVisibility(View.GONE);
            content = content + " 收藏了您的分享";
        }

        CommUtils.richAssociationText(holder.tvTitleAction, content, data.payLoad.user.nickName);
        // The read request's callbacks do nothing, so navigation follows at once whatever the
        // request's outcome.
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
            // Routes are tested by substring in the order EXP, ARTICLE, COM. A jump containing
            // both "EXP" and "COM" therefore opens the content page. A jump that matches none
            // still marks the message read but navigates nowhere.
            if (data.jump.contains("EXP")) {
                ARouter.getInstance().build("/discover/content/page").withString("id", data.referId + "").navigation();
            } else if (data.jump.contains("ARTICLE")) {
                ARouter.getInstance().build("/home/article/page").withString("article_id", "" + data.referId).navigation();
            } else if (data.jump.contains("COM")) {
                ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", data.referId + "").navigation();
            }
        });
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
        @BindView(R.id.root)
        RelativeLayout rlRoot;

        @BindView(R.id.sign)
        View sign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
