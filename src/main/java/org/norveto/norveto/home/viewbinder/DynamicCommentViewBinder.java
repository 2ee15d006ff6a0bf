/*
 * Renders one comment row from a DynamicCommentModel.Data.Comment: avatar, name, like count and
 * state, text, and one styled line per reply in getDataX. Tapping the text posts the comment and
 * then its holder on the default EventBus. Tapping the avatar opens the personal page route with
 * the user id. Tapping the like area calls HomeDataSource.zan and, on success, flips the icon and
 * updates the comment object in place, so a later rebind shows the new state.
 */
package org.norveto.norveto.home.viewbinder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.DynamicCommentModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

public class DynamicCommentViewBinder extends ItemViewBinder<DynamicCommentModel.Data.Comment, DynamicCommentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder((inflater.inflate(R.layout.layout_dynamic_comment_item, parent, false)));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DynamicCommentModel.Data.Comment item) {
        // Values starting with http are used as full URLs; any other value gets Constant.CDN
        // prepended, so "/a.jpg" loads from Constant.CDN + "/a.jpg".
        if (item.getAvatar().startsWith("http")) {
            Glide.with(App.getAppContext()).load(item.getAvatar()).into(holder.avatar);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getAvatar()).into(holder.avatar);
        }
        holder.tvName.setText(item.getNickname());
        holder.tvLikeNum.setText(String.valueOf(item.getZan()));
        holder.tvContent.setText(item.getContent());
        // The icon's selected state mirrors is_zan, where 1 means liked, and the like handler
        // reads it back to choose its request.
        holder.ivLike.setSelected(item.getIs_zan() == 1);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as two separate events, comment first, and EventBus delivers each one to
                // subscribers of its own type.
                EventBus.getDefault().post(item);
                EventBus.getDefault().post(holder);
            }
        });

        holder.avatar.setOnClickListener(v -> {
            ARouter.getInstance().build("/personal/main/page").withString("id", item.getUser_id()).navigation();
        });

        List<DynamicCommentModel.Data.Comment.CommentSecond> seconds = item.getDataX();
        // A recycled holder still carries reply views from an earlier item, so the container is
        // hidden and emptied before it is rebuilt. It becomes visible only when at least one reply
        // exists.
        holder.llCommentSecond.setVisibility(View.GONE);
        holder.llCommentSecond.removeAllViews();
        if (seconds != null && seconds.size() > 0) {
            for (DynamicCommentModel.Data.Comment.CommentSecond second : seconds) {
                TextView textView = new TextView(App.getAppContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margin and extra line spacing are raw pixels, not dp.
                layoutParams.setMargins(0, 10, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setLineSpacing(10, 1.2f);
                // ToDBC swaps characters one for one, so the text keeps its length and the offsets
                // built from getNm().length() still line up.
                String texts = ToDBC(second.getNm() + "：" + second.getEr_content());
                SpannableString spannableString = new SpannableString(texts);
                // The name plus the colon span [0, name length + 1), and the reply runs from there
                // to the end. For name "Amy" and reply "ok", the split falls at 4. Both parts are
                // 28 px, so only the colors set below differ: black for the name, gray for the
                // reply.
                spannableString.setSpan(new AbsoluteSizeSpan(28), 0,
                        second.getNm().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(28),
                        second.getNm().length() + 1, texts.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                        0, second.getNm().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.GRAY),
                        second.getNm().length() + 1, texts.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
                holder.llCommentSecond.addView(textView);
            }
            holder.llCommentSecond.setVisibility(View.VISIBLE);
        }

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is 2 while the icon is selected and 1 otherwise, and the
                // third is fixed at 2. The UI changes only after a successful call.
                HomeDataSource.zan(item.getId(), holder.ivLike.isSelected() ? 2 : 1, 2, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        holder.ivLike.setSelected(!holder.ivLike.isSelected());
                        item.setIs_zan(holder.ivLike.isSelected() ? 1 : 0);
                        // The count is stored as a string, then trimmed, parsed and moved by one
                        // toward the new state, so "5" becomes "6" once the icon is selected.
                        int likeNum = Integer.parseInt(item.getZan().trim());
                        item.setZan(String.valueOf(holder.ivLike.isSelected() ? likeNum + 1 : likeNum - 1));
                        holder.tvLikeNum.setText(item.getZan());
                    }

                    @Override
                    public void onError(BaseResponse model) {
                        // A failure only shows the response message as a toast and leaves the icon
                        // and count unchanged.
                        ToastUtils.toastShow(model.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

            }
        });

    }


    // Converts full-width characters to their half-width forms
    public static String ToDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the single special case: it becomes 32 and skips the range shift below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Values strictly between 65280 and 65375 move down by 65248, so 65281 becomes 33;
            // everything else, including plain ASCII, is left as is.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CommonCircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.ll_comment_second)
        public LinearLayout llCommentSecond;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
