/*
 * Fills an address and order cell from one address entry: contact name, phone, address, order
 * number and creation time. Every field is copied as given except the order number, which gets
 * placeholder text when absent.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.AddressModel;

public class ReceiptAndEmsViewBinder extends ItemViewBinder<AddressModel.Data, ReceiptAndEmsViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.layout_receipt_and_ems, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull AddressModel.Data item) {
        vh.tvName.setText(item.contact);
        vh.tvContact.setText(item.phone);
        vh.tvAddress.setText(item.address);
        // TextUtils.isEmpty treats both null and an empty string as missing. Either case shows the
        // fixed placeholder instead of a blank.
        if (TextUtils.isEmpty(item.orderNum)){
            vh.tvOrderNum.setText("暂无");
        }else {
            vh.tvOrderNum.setText(item.orderNum);
        }
        // The creation time is shown as the raw string, without any formatting.
        vh.tvOrderTime.setText(item.createdAt);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
