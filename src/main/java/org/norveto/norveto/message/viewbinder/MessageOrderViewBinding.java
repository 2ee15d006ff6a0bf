/*
 * Draws one order notification row: title, text, time and a product image loaded from the CDN.
 * Tapping the row sends a read request for the notice without waiting for its result and opens the
 * order detail page for its order number. The holder's views are filled by ButterKnife through
 * MessageOrderViewBinding$ViewHolder_ViewBinding.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.norveto.norveto.message.model.MessageOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;

/**
 * One order notification; tapping it marks it read and opens the order detail.
 */
public class MessageOrderViewBinding extends ItemViewBinder<MessageOrderModel.Data.DataBean, MessageOrderViewBinding.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_message_order_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageOrderModel.Data.DataBean item) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreated_at());
        // The cover is always treated as a path and joined to Constant.CDN, with no check for a
        // full URL and no placeholder image.
        Glide.with(App.getAppContext()).load(Constant.CDN + item.getCover()).into(holder.ivPdt);
        // A new listener on each bind replaces the old one, so a recycled view always acts on its
        // current item.
        holder.itemView.setOnClickListener(view -> {
            // Every callback is empty, so the read request neither blocks nor changes the row.
            MessageDataSource.readMessage(item.getId() + "", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                }

                @Override
                public void onError(BaseResponse baseResponse) {
                }

                @Override
                public void onFinish() {
                }
            });
            // Navigation does not wait for the read request; the order number goes as the
            // "order_no" string extra.
            ARouter.getInstance().build("/mine/order/detail/page").withString("order_no", item.getOrder_no()).navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_pdt)
        ImageView ivPdt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching ViewHolder_ViewBinding class.
            // The returned Unbinder is not kept, so the fields stay bound for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }
}
