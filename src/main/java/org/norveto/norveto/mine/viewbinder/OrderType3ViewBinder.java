/*
 * Shows one order waiting to be received as a list row. onBindViewHolder fills the totals,
 * rebuilds one child per product with a per-product refund/return button when no after-sale is in
 * progress, and wires the row buttons: confirm receipt calls ShopDataSource.confirmReceive,
 * tracking opens the delivery-detail route with orderNo, and contact dials the store's phone. A
 * successful confirm finishes the adapter's activity, and a failure shows the server message. The
 * state icon and the "待收货" label are fixed once per holder.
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
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * 待收货
 */

public class OrderType3ViewBinder extends ItemViewBinder<OrderModel.Data, OrderType3ViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, attaching the row is left to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_type_3, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderModel.Data data) {
        holder.tvMoney.setText("￥" + data.payAmount);
        holder.tvDiscount.setText("-￥" + data.discountAmount);
        // A reused holder still carries the previous order's product rows, so they are removed
        // before the new ones are added.
        holder.llGoods.removeAllViews();
        // One child per product in list order; an empty list shows none, and a null list throws.
        for (ProductDetailModel.Data good : data.goods) {
            View view = View.inflate(holder.llGoods.getContext(), R.layout.layout_order_detail_good_item, null);
            // Only the first banner image is loaded; an empty bannerImgs list throws
            // IndexOutOfBoundsException.
            Glide.with(App.getAppContext()).load(Constant.CDN + good.bannerImgs.get(0)).into((SelectableRoundedImageView) view.findViewById(R.id.logo));
            ((TextView) view.findViewById(R.id.tv_order_desc)).setText(good.name);
            ((TextView) view.findViewById(R.id.tv_size)).setText(good.skuName);
            ((TextView) view.findViewById(R.id.tv_sku)).setText(good.count + "件，共￥" + good.count * good.price);
            // An after-sale with a non-empty status containing neither "REJECTED" nor "CANCEL" is
            // treated as ongoing, and the product's own button is hidden. A rejected or cancelled
            // request shows it again.
            if (good.afterSale != null && !TextUtils.isEmpty(good.afterSale.status) && !good.afterSale.status.contains("REJECTED") && !good.afterSale.status.contains("CANCEL")) {
                view.findViewById(R.id.tv_retire).setVisibility(View.GONE);
            } else {
                // Unlike the finished-order row, no order-status check applies here: every product
                // without an ongoing after-sale gets the button.
                view.findViewById(R.id.tv_retire).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_retire)).setText("退款/退货");
                // Each lambda captures its own product, so the refund page receives that item's
                // JSON with type RETURN_REFUND.
                view.findViewById(R.id.tv_retire).setOnClickListener(v -> {
                    ARouter.getInstance().build("/mine/order/request/refund/page")
                            .withString("type", "RETURN_REFUND")
                            .withString("data", JsonUtils.toJson(good))
                            .navigation();
                });
            }
            holder.llGoods.addView(view);
        }
        // Confirm receipt sends this order's number; the row is not updated on the client.
        holder.tvConfirmReceipt.setOnClickListener(v -> {
            ShopDataSource.confirmReceive(data.orderNo, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Returns early if the reply comes after the activity is gone, finishing or
                    // destroyed.
                    if (getAdapter().getActivityInstance() == null
                            || getAdapter().getActivityInstance().isFinishing()
                            || getAdapter().getActivityInstance().isDestroyed()) {
                        return;
                    }
                    // A successful confirmation closes the hosting screen rather than refreshing
                    // the row.
                    getAdapter().getActivityInstance().finish();
                }

                @Override
                public void onError(BaseResponse response) {
                    // Errors surface only the server's message.
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {
                }
            });
        });
        holder.tvRetire.setOnClickListener(v -> {
        });
        // Tracking details are looked up by order number alone.
        holder.tvLookEms.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/ems/detail/page")
                    .withString("order_no", data.orderNo)
                    .navigation();
        });
        holder.tvContactShop.setOnClickListener(v -> {
            // The store is read at click time, so a null store throws then, not during bind.
            CommUtils.callPhone(data.store.phone);
        });
    }

    /**
     * The fields are package-private so the binding class can assign them.
     */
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
        @BindView(R.id.tv_confirm_receipt)
        TextView tvConfirmReceipt;
        @BindView(R.id.tv_retire)
        TextView tvRetire;
        @BindView(R.id.tv_look_ems)
        TextView tvLookEms;
        @BindView(R.id.tv_contact_shop)
        TextView tvContactShop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must run first, because the next two lines use the fields it fills.
            ButterKnife.bind(this, itemView);
            tvOrderState.setText("待收货");
            ivOrderState.setImageResource(R.mipmap.icon_order_type3);
        }
    }
}
