/*
 * Renders one order row in a multi-type list, in the variant whose holder has share, delete and
 * contact buttons. Binding rebuilds one sub-row per good, in which a return-and-refund request is
 * offered unless a live after-sale status exists. Share wraps the order's goods in a BuyGoodsModel
 * and passes it to the hosting activity. Delete calls ShopDataSource.deleteOrder, and on success
 * it finishes the hosting activity. The adapter from getAdapter() must supply that activity.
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
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * Desc:待分享的
 */
public class OrderType5ViewBinder extends ItemViewBinder<OrderModel.Data, OrderType5ViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected OrderType5ViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching, because the RecyclerView attaches it itself.
        View root = inflater.inflate(R.layout.layout_order_type_5, parent, false);
        return new OrderType5ViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull OrderType5ViewBinder.ViewHolder holder, @NonNull OrderModel.Data data) {
        // The amounts are concatenated as they are, so a payAmount of 99 shows as "￥99".
        holder.tvMoney.setText("￥" + data.payAmount);
        holder.tvDiscount.setText("-￥" + data.discountAmount);
        // A recycled holder still holds the sub-rows of its previous order, and they must go
        // before new ones are added.
        holder.llGoods.removeAllViews();

        // data.goods must be non-null. Each good gets its own freshly inflated sub-row.
        for (ProductDetailModel.Data good : data.goods) {
            View goodsView = View.inflate(holder.llGoods.getContext(), R.layout.layout_order_detail_good_item, null);

            // get(0) requires at least one banner image per good, otherwise the bind throws.
            Glide.with(App.getAppContext())
                    .load(Constant.CDN + good.bannerImgs.get(0))
                    .into((SelectableRoundedImageView) goodsView.findViewById(R.id.logo));
            ((TextView) goodsView.findViewById(R.id.tv_order_desc)).setText(good.name);
            ((TextView) goodsView.findViewById(R.id.tv_size)).setText(good.skuName);
            ((TextView) goodsView.findViewById(R.id.tv_sku)).setText(good.count + "件，共￥" + good.count * good.price);

            // The view is looked up once and reused by the visibility, text and listener calls
            // below.
            TextView goodsRetireView = goodsView.findViewById(R.id.tv_retire);
            // The button hides only for a non-empty status that contains neither "REJECTED" nor
            // "CANCEL". A null afterSale, an empty status, or a status such as "ORDER_CANCEL"
            // shows it.
            if (good.afterSale != null
                    && !TextUtils.isEmpty(good.afterSale.status)
                    && !good.afterSale.status.contains("REJECTED")
                    && !good.afterSale.status.contains("CANCEL")) {
                goodsRetireView.setVisibility(View.GONE);
            } else {
                goodsRetireView.setVisibility(View.VISIBLE);
                goodsRetireView.setText("退款/退货");
                // The captured good is sent as JSON with type RETURN_REFUND to the same refund
                // page route.
                goodsRetireView.setOnClickListener(v -> ARouter.getInstance().build("/mine/order/request/refund/page").withString("data", JsonUtils.toJson(good)).withString("type", "RETURN_REFUND").navigation());
            }

            holder.llGoods.addView(goodsView);
        }

        // The click builds a BuyGoodsModel from this order's goods. It casts the hosting activity
        // to BaseActivity, which throws ClassCastException if the host is any other type.
        holder.tvShare.setOnClickListener(v -> {
            BuyGoodsModel model = new BuyGoodsModel();
            // dataList is assigned the order's own list, not a copy, so a change through either
            // reference shows in the other.
            model.dataList = data.goods;
            ((BaseActivity) getAdapter().getActivityInstance()).setData(model).show();
        });

        // The order is deleted by orderNo, and the result arrives later through the callback, not
        // in this listener.
        holder.tvDeleteOrder.setOnClickListener(v ->
                ShopDataSource.deleteOrder(data.orderNo, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response can arrive after the host has closed, so finish runs only
                        // while the activity exists and is neither finishing nor destroyed.
                        if (getAdapter().getActivityInstance() != null && !getAdapter().getActivityInstance().isFinishing() && !getAdapter().getActivityInstance().isDestroyed()) {
                            // Success closes the whole hosting activity rather than removing this
                            // row.
                            getAdapter().getActivityInstance().finish();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // On failure the message from the response is shown as a toast, and the
                        // activity stays open.
                        ToastUtils.toastShow(response.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                })
        );

        // The listener is set again on each bind so it dials the store of the order now shown.
        // data.store must be non-null when tapped.
        holder.tvContactShop.setOnClickListener(v -> CommUtils.callPhone(data.store.phone));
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
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_delete_order)
        TextView tvDeleteOrder;
        @BindView(R.id.tv_contact_shop)
        TextView tvContactShop;

        /**
         * The fixed status text and icon are written once after binding, because every row using
         * this holder shows the same state.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvOrderState.setText("待分享");
            ivOrderState.setImageResource(R.mipmap.icon_order_type5);
        }
    }
}
