/*
 * Draws one system notification row from its title, text and time. A tap only sends a read request
 * for the notice, and the row itself does not change. The holder's three text views are filled by
 * ButterKnife through MessageSystemViewBinding$ViewHolder_ViewBinding.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageSystemModel;
import org.norveto.norveto.network.DataSourceCallBack;

/**
 * One system notification: title, time and text. Tapping it marks it read.
 */
public class MessageSystemViewBinding extends ItemViewBinder<MessageSystemModel.Data.DataBean, MessageSystemViewBinding.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_message_system_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageSystemModel.Data.DataBean item) {
        // All three texts are set on every bind, so a recycled row never shows a previous notice's
        // values.
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getCreated_at());
        // The notice id is sent as a string. Every callback is empty, so success, failure and
        // finish all leave the screen as it is, and nothing is opened.
        holder.itemView.setOnClickListener(view -> MessageDataSource.readMessage(item.getId() + "", new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }

            @Override
            public void onError(BaseResponse baseResponse) {
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds tvTitle, tvTime and tvContent through the matching ViewHolder_ViewBinding. The
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
