/*
 * Shows one order as a list row: the store name, the first product's image, name and SKU, the paid
 * amount, and a fixed state icon. onCreateViewHolder inflates the row, and the holder binds its
 * views through ButterKnife. onBindViewHolder then fills those views from an OrderModel.Data. It
 * also wires two clicks: one calls the store's phone and one opens the order detail page by order
 * number.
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

public class RetiringViewBinder extends ItemViewBinder<OrderModel.Data, RetiringViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_retiring, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderModel.Data item) {
        holder.tvShopName.setText(item.store.name);

        // Only the first goods entry and its first banner image are used, so both lists must be
        // non-empty. The image URL is the CDN prefix followed by that path.
        final ProductDetailModel.Data pdt = item.goods.get(0);
        Glide
                .with(App.getAppContext())
                .load(Constant.CDN+pdt.bannerImgs.get(0))
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(pdt.name);
        holder.tvSkuValue.setText(pdt.skuName);
        // The paid amount is appended to a yuan sign as it is, so the digits shown follow the
        // field's own string form.
        holder.tvPrice.setText("￥"+item.payAmount);
        // Both listeners capture this item. Rebinding a recycled holder replaces them, so a click
        // always acts on the order the row currently shows.
        holder.tvContact.setOnClickListener(v -> CommUtils.callPhone(item.store.phone));
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/mine/order/detail/page")
                    .withString("order_no", item.orderNo)
                    .navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name) TextView tvShopName;
        @BindView(R.id.sriv) SelectableRoundedImageView goodsLogo;
        @BindView(R.id.tv_title) TextView tvGoodsName;
        @BindView(R.id.tv_size) TextView tvSkuValue;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.iv_order_state) ImageView ivOrderState;
        @BindView(R.id.tv_contact_shop) TextView tvContact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The state icon is set once, when the holder is built, rather than on each bind,
            // because every row from this binder uses the same icon.
            ivOrderState.setImageResource(R.mipmap.icon_retiring);
        }
    }
}
