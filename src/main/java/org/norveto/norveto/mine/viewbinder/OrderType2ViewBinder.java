/*
 * Shows one finished order as a list row, either completed or cancelled, and offers a delete
 * button. onBindViewHolder chooses the state label from substrings in status, rebuilds one child
 * per product and decides for each product whether to show a refund/return button that opens the
 * refund-request route with the product as JSON. Delete calls ShopDataSource.deleteOrder; on
 * success it finishes the adapter's activity, and on error it shows the server message. The state
 * icon is fixed per holder, but the label is set on every bind because it depends on the order.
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
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * 已完成或已取消
 */

public class OrderType2ViewBinder extends ItemViewBinder<OrderModel.Data, OrderType2ViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_type_2, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderModel.Data data) {
        holder.tvMoney.setText("￥" + data.payAmount);
        holder.tvDiscount.setText("-￥" + data.discountAmount);
        // This clears product rows left from the order the reused holder showed before.
        holder.llGoods.removeAllViews();
        // A substring test: any status containing "SHARED" or "COMPLETED" counts as complete, and
        // everything else reads as cancelled. A null status throws NullPointerException.
        if (data.status.contains("SHARED") || data.status.contains("COMPLETED")) {
            holder.tvOrderState.setText("订单完成");
        } else {
            holder.tvOrderState.setText("订单已取消");
        }
        // One child per product; an empty goods list shows no products, and a null list throws.
        for (ProductDetailModel.Data good : data.goods) {
            View view = View.inflate(holder.llGoods.getContext(), R.layout.layout_order_detail_good_item, null);
            // Uses the first banner image only; an empty list throws IndexOutOfBoundsException.
            Glide.with(App.getAppContext()).load(Constant.CDN + good.bannerImgs.get(0)).into((SelectableRoundedImageView) view.findViewById(R.id.logo));
            ((TextView) view.findViewById(R.id.tv_order_desc)).setText(good.name);
            ((TextView) view.findViewById(R.id.tv_size)).setText(good.skuName);
            ((TextView) view.findViewById(R.id.tv_sku)).setText(good.count + "件，共￥" + good.count * good.price);
            // tv_retire is looked up inside this product's own child view, not on the row.
            TextView tvRetire = (TextView) view.findViewById(R.id.tv_retire);
            // An after-sale with a non-empty status containing neither "REJECTED" nor "CANCEL"
            // counts as still in progress, so the button is hidden. For example, a status
            // containing "CANCEL" falls through and can show the button again.
            if (good.afterSale != null && !TextUtils.isEmpty(good.afterSale.status) && !good.afterSale.status.contains("REJECTED") && !good.afterSale.status.contains("CANCEL")) {
                tvRetire.setVisibility(View.GONE);
            } else {
                // The same completed test as for the label: refunds are offered only on completed
                // orders.
                if (data.status.contains("SHARED") || data.status.contains("COMPLETED")) {
                    tvRetire.setVisibility(View.VISIBLE);
                    tvRetire.setText("退款/退货");
                    // The lambda captures this loop's product, so each button sends its own item
                    // as JSON with type RETURN_REFUND.
                    tvRetire.setOnClickListener(v -> {
                        ARouter.getInstance().build("/mine/order/request/refund/page")
                                .withString("data", JsonUtils.toJson(good))
                                .withString("type", "RETURN_REFUND")
                                .navigation();
                    });
                } else {
                    // Cancelled orders never get a refund button, even when the product has no
                    // after-sale.
                    tvRetire.setVisibility(View.GONE);
                }
            }
            holder.llGoods.addView(view);
        }
        // Delete uses this order's number; the row is not removed locally.
        holder.tvDeleteOrder.setOnClickListener(v -> {
            ShopDataSource.deleteOrder(data.orderNo, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // Skips finishing when the reply arrives after the activity is gone, finishing
                    // or destroyed.
                    if (getAdapter().getActivityInstance() == null
                            || getAdapter().getActivityInstance().isFinishing()
                            || getAdapter().getActivityInstance().isDestroyed()) {
                        return;
                    }
                    // After a successful delete, the hosting screen closes rather than refreshing
                    // the list.
                    getAdapter().getActivityInstance().finish();
                }

                @Override
                public void onError(BaseResponse response) {
                    // Errors show the server's message and leave the row unchanged.
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {
                }
            });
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
        @BindView(R.id.tv_delete_order)
        TextView tvDeleteOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The icon is set once per holder; tvOrderState is left for onBindViewHolder because
            // it varies per order.
            ivOrderState.setImageResource(R.mipmap.icon_order_type2);
        }
    }
}
