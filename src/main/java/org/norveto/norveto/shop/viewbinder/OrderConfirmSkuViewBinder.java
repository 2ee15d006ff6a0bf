/*
 * Shows one OrderConfirmSku as a row of the order confirm list. onCreateViewHolder inflates the
 * order item layout, which OrderConfirmViewBinder also uses. The holder binds its five views
 * through ButterKnife. onBindViewHolder fills the picture, name, spec, price and count from the
 * item. The binder keeps no state of its own, so one instance serves every row of this type.
 */
package org.norveto.norveto.shop.viewbinder;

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
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.OrderConfirmSku;

/**
 * The single product of a buy-now order; img is a CDN path as sent by the SKU dialog.
 */
public class OrderConfirmSkuViewBinder extends ItemViewBinder<OrderConfirmSku, OrderConfirmSkuViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's own params are kept.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_confirm_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderConfirmSku item) {
        // item.img is a relative path, so Constant.CDN is put in front of it before Glide loads it
        // into the row's picture.
        Glide.with(App.getAppContext()).load(Constant.CDN + item.img).into(holder.ivPdt);
        holder.tvName.setText(item.name);
        holder.tvSku.setText(item.skuValue);
        // The price is shown as text after a yuan sign with no formatting, so whatever string form
        // price has appears as is.
        holder.tvPrice.setText("￥" + item.price);
        // A count of 2 shows as "x2".
        holder.tvNum.setText("x" + item.count);
    }

    /**
     * An inner, non-static class, so each holder also holds a reference to the binder that created
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pdt)
        ImageView ivPdt;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must run after super so itemView is set. It fills the five @BindView fields
            // before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
