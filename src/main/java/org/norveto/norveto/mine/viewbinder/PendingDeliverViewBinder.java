/*
 * Shows one order awaiting delivery as a list row. onCreateViewHolder inflates the pending-deliver
 * layout into a holder whose status icon is fixed at construction. onBindViewHolder then refills
 * that recycled holder for each order with the shop name, first product, SKU and paid amount. It
 * also wires a call-the-shop button, and a row tap that opens the order detail route keyed by
 * order number.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PendingDeliverViewBinder extends ItemViewBinder<OrderModel.Data, PendingDeliverViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_pending_deliver, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderModel.Data item) {
        holder.tvShopName.setText(item.store.name);
        // Only the first goods entry and its first banner image are shown. Both lists must be
        // non-empty, or get(0) throws IndexOutOfBoundsException.
        ProductDetailModel.Data goods = item.goods.get(0);
        Glide.with(App.getAppContext())
                .load(Constant.CDN+ goods.bannerImgs.get(0))
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(goods.name);
        holder.tvSkuValue.setText(goods.skuName);
        // The amount is appended after the yen sign in its default string form, with no rounding
        // or fixed decimals.
        holder.tvPrice.setText("￥" + item.payAmount);
        // Listeners are replaced on every bind because holders are reused. Each lambda captures
        // this item, so a recycled row never acts on an earlier order.
        holder.tvContact.setOnClickListener(view -> CommUtils.callPhone(item.store.phone));
        holder.itemView.setOnClickListener(view -> ARouter.getInstance()
                .build("/mine/order/detail/page")
                .withString("order_no", item.orderNo)
                .navigation());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.sriv)
        SelectableRoundedImageView goodsLogo;
        @BindView(R.id.tv_title)
        TextView tvGoodsName;
        @BindView(R.id.tv_size)
        TextView tvSkuValue;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_order_state)
        ImageView ivOrderState;
        @BindView(R.id.tv_contact_shop)
        TextView tvContact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // This must follow ButterKnife.bind, because ivOrderState is null until then. The icon
            // is set once per holder since every row from this binder shows the same state.
            ivOrderState.setImageResource(R.mipmap.icon_pending_deliver);
        }
    }
}
