/*
 * Renders a finished order as a single summary row. The row shows the store name, the first good's
 * picture, name and sku, and the order's paid amount. Tapping the row opens the order detail page
 * by order number, and tapping contact dials the store. Unlike the per-good layouts of the other
 * order binders, only one good is shown and no fixed status text is set.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Desc:已完成订单
 */
public class OrderTypeFinishedViewBinder extends ItemViewBinder<OrderModel.Data, OrderTypeFinishedViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected OrderTypeFinishedViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating without attaching leaves it to the RecyclerView to add the row.
        View root = inflater.inflate(R.layout.layout_order_type_finshed, parent, false);
        return new OrderTypeFinishedViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull OrderTypeFinishedViewBinder.ViewHolder holder, @NonNull OrderModel.Data data) {
        // data.store must be non-null at bind time here, not only when contact is tapped.
        holder.tvShopName.setText(data.store.name);

        // Only the first good is shown, so goods must hold at least one entry. Its bannerImgs must
        // also be non-empty for the image load below.
        ProductDetailModel.Data good = data.goods.get(0);
        Glide.with(App.getAppContext())
                .load(Constant.CDN + good.bannerImgs.get(0))
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(good.name);
        holder.tvSkuValue.setText(good.skuName);
        // The price field shows the order's payAmount, not the good's own price, so a multi-good
        // order shows its total here.
        holder.tvPrice.setText("￥" + data.payAmount);

        // The listener is reassigned on every bind, so a recycled holder calls the current order's
        // store.
        holder.tvContact.setOnClickListener(v -> CommUtils.callPhone(data.store.phone));

        // The whole row opens the order detail route with order_no set to this order's number. The
        // lambda captures data, so each bind points it at the order now shown.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                .build("/mine/order/detail/page")
                .withString("order_no", data.orderNo)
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
        @BindView(R.id.tv_contact_shop)
        TextView tvContact;

        /**
         * Only binding happens here. All content, including texts, comes from onBindViewHolder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
