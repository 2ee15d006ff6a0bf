/*
 * Shows one order waiting for payment as a list row; the holder fixes the state icon and label
 * once. onCreateViewHolder inflates the row, and onBindViewHolder fills the totals, builds one
 * child view per product and wires the pay and cancel buttons to the order's orderNo. Pay opens
 * the payment route with the order number and amount. Cancel calls ShopDataSource.cancelOrder; on
 * success it finishes the adapter's activity, and on error it shows the server message. Holders
 * are reused across orders, so each bind must overwrite every value that depends on the order.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * 待付款
 */

public class OrderType1ViewBinder extends ItemViewBinder<OrderModel.Data, OrderType1ViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView; the parent only
        // supplies layout params.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_type_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderModel.Data data) {
        // Amounts are appended as Java string conversion renders them, with no rounding or locale
        // formatting.
        holder.tvMoney.setText("￥" + data.payAmount);
        holder.tvDiscount.setText("-￥" + data.discountAmount);
        // A reused holder still holds the previous order's product rows, so without clearing them
        // the goods would pile up across binds.
        holder.llGoods.removeAllViews();
        // Adds one child per product, in list order; an empty list leaves the container empty, and
        // a null list throws NullPointerException.
        for (ProductDetailModel.Data good : data.goods) {
            View view = View.inflate(holder.llGoods.getContext(), R.layout.layout_order_detail_good_item, null);
            // Only the first banner image is shown; an empty bannerImgs list makes get(0) throw
            // IndexOutOfBoundsException during bind.
            Glide.with(App.getAppContext()).load(Constant.CDN + good.bannerImgs.get(0)).into((SelectableRoundedImageView) view.findViewById(R.id.logo));
            ((TextView) view.findViewById(R.id.tv_order_desc)).setText(good.name);
            ((TextView) view.findViewById(R.id.tv_size)).setText(good.skuName);
            ((TextView) view.findViewById(R.id.tv_sku)).setText(good.count + "件，共￥" + good.count * good.price);
            // Each child is inflated with no parent, so the LinearLayout's own layout params apply
            // when it is added here.
            holder.llGoods.addView(view);
        }
        // The listener is replaced on every bind, so the lambda always holds the order currently
        // shown; the amount is turned into a string because only string extras are passed.
        holder.tvPay.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/pay/page")
                    .withString("order_no", data.orderNo)
                    .withString("price", data.payAmount + "")
                    .navigation();
        });
        holder.tvCancelOrder.setOnClickListener(v -> {
            // The request runs with this order's number; the row is not changed locally, whatever
            // the outcome.
            ShopDataSource.cancelOrder(data.orderNo, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The reply can arrive after the screen has closed, so it returns early if the
                    // adapter has no activity or that activity is finishing or destroyed.
                    if (getAdapter().getActivityInstance() == null
                            || getAdapter().getActivityInstance().isFinishing()
                            || getAdapter().getActivityInstance().isDestroyed()) {
                        return;
                    }
                    // After a successful cancel, the whole hosting screen closes instead of this
                    // row being updated.
                    getAdapter().getActivityInstance().finish();
                }

                @Override
                public void onError(BaseResponse response) {
                    // Failures show only the server's message; the row stays as it was.
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {
                }
            });
        });
    }

    /**
     * The fields are package-private so the binding class can assign them directly.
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
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_cancel_order)
        TextView tvCancelOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to happen before the next two lines, which use the fields it fills.
            ButterKnife.bind(this, itemView);
            // The icon and the "待付款" label are the same for every order of this type, so they are
            // set once per holder and not on each bind.
            ivOrderState.setImageResource(R.mipmap.icon_order_type1);
            tvOrderState.setText("待付款");
        }
    }
}
