/*
 * Draws the tracking page header from one EmsHead: Glide loads the carrier logo, statusText turns
 * the delivery state code into a label, and the carrier name, waybill number and phone each get a
 * fixed label prefix.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.mine.model.EmsHead;

/**
 * Header of the tracking page: carrier logo and name, waybill number, carrier phone and state.
 */
public class EmsHeadViewBinder extends ItemViewBinder<EmsHead, EmsHeadViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only provides
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.layout_ems_head, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmsHead item) {
        // The application context ties the image request to the app's lifetime rather than to the
        // screen showing the list.
        Glide.with(App.getAppContext()).load(item.logo).into(holder.ivLogo);
        holder.tvStatus.setText(statusText(item.deliveryStatus));
        holder.tvExpName.setText("承运公司：" + item.expName);
        // String concatenation turns a null field into the text "null" after the prefix.
        holder.tvOrderNum.setText("运单编号：" + item.orderNum);
        holder.tvPhone.setText("官方电话：" + item.expPhone);
    }

    /**
     * Delivery state codes of the tracking service.
     */
    private static String statusText(String deliveryStatus) {
        // This check must come first because a switch on a null String throws
        // NullPointerException; a missing state shows as empty text.
        if (deliveryStatus == null) return "";
        switch (deliveryStatus) {
            case "0":
                return "已揽件";
            case "1":
                return "运输中";
            case "2":
                return "派件中";
            case "3":
                return "已签收";
            case "4":
                return "派送失败";
            case "5":
                return "疑难件";
            case "6":
                return "退件签收";
            // Codes outside "0" to "6" are shown unchanged, e.g. "7" appears as "7".
            default:
                return deliveryStatus;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_exp_name)
        TextView tvExpName;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
