/*
 * Renders one order row in a multi-type list. onCreateViewHolder inflates the row layout, and
 * ViewHolder binds its views and sets a fixed status text and icon once. Each time a holder is
 * reused, onBindViewHolder fills in the amounts and rebuilds the goods container with one inflated
 * sub-row per ordered good. A good's sub-row offers a refund request unless that good has an
 * after-sale status that is neither rejected nor cancelled, and the contact button dials the
 * store's phone.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * Desc:待发货的
 */
public class OrderType4ViewBinder extends ItemViewBinder<OrderModel.Data, OrderType4ViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected OrderType4ViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.layout_order_type_4, parent, false);
        return new OrderType4ViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull OrderType4ViewBinder.ViewHolder holder, @NonNull OrderModel.Data data) {
        // Both amounts are appended as they are, after the currency sign, and the discount gets a
        // leading minus, so a discountAmount of 5 shows as "-￥5".
        holder.tvMoney.setText("￥" + data.payAmount);
        holder.tvDiscount.setText("-￥" + data.discountAmount);
        // Holders are recycled, so the previous order's good rows must be removed first. Without
        // this, rows from earlier orders would pile up above the current ones.
        holder.llGoods.removeAllViews();

        // data.goods must be non-null. An empty list leaves the container empty.
        for (ProductDetailModel.Data good : data.goods) {
            View goodsView = View.inflate(holder.llGoods.getContext(), R.layout.layout_order_detail_good_item, null);
            // Only the first banner image is loaded, so each good needs at least one entry in
            // bannerImgs or get(0) throws.
            Glide.with(App.getAppContext())
                    .load(Constant.CDN + good.bannerImgs.get(0))
                    .into(((SelectableRoundedImageView) goodsView.findViewById(R.id.logo)));
            ((TextView) goodsView.findViewById(R.id.tv_order_desc)).setText(good.name);
            ((TextView) goodsView.findViewById(R.id.tv_size)).setText(good.skuName);
            ((TextView) goodsView.findViewById(R.id.tv_sku)).setText(good.count + "件，共￥" + good.count * good.price);

            // The refund button is hidden while an after-sale request is live. It shows when
            // afterSale is null, when status is empty, or when status contains "REJECTED" or
            // "CANCEL", such as "REFUND_REJECTED". Any other non-empty status hides it.
            if (good.afterSale != null
                    && !TextUtils.isEmpty(good.afterSale.status)
                    && !good.afterSale.status.contains("REJECTED")
                    && !good.afterSale.status.contains("CANCEL")) {
                goodsView.findViewById(R.id.tv_retire).setVisibility(View.GONE);
            } else {
                goodsView.findViewById(R.id.tv_retire).setVisibility(View.VISIBLE);
                ((TextView) goodsView.findViewById(R.id.tv_retire)).setText("申请退款");
                // The lambda captures this loop's good, so each sub-row opens the refund page with
                // its own good serialized to JSON and the type REFUND.
                goodsView.findViewById(R.id.tv_retire).setOnClickListener(v -> ARouter.getInstance().build("/mine/order/request/refund/page").withString("type", "REFUND").withString("data", JsonUtils.toJson(good)).navigation());
            }

            holder.llGoods.addView(goodsView);
        }

        // The listener is reassigned on every bind so a recycled holder dials the current order's
        // store. data.store must be non-null when the button is tapped.
        holder.tvContactShop.setOnClickListener(v -> CommUtils.callPhone(data.store.phone));
        holder.tvRequestRetire.setOnClickListener(v -> {

        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_state)
        ImageView ivOrderState;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_request_retire)
        TextView tvRequestRetire;
        @BindView(R.id.tv_contact_shop)
        TextView tvContactShop;


        /**
         * ButterKnife.bind must run before the two lines below, because the fields are null until
         * it fills them. The status text and icon are set once here rather than in
         * onBindViewHolder, since every row using this holder shows the same state.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvOrderState.setText("待发货");
            ivOrderState.setImageResource(R.mipmap.icon_order_type4);
        }
    }
}
