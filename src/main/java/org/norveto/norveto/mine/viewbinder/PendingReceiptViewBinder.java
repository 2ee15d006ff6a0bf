/*
 * Shows one shipped order awaiting receipt as a list row. The holder fixes the receipt icon when
 * it is created, and onBindViewHolder fills shop, first product, SKU and amount for each order. It
 * wires buttons to call the shop, open the shipment-tracking route, and confirm receipt.
 * Confirming sends a request and, only on success, removes the order from the adapter's shared
 * list so the row animates out. A row tap opens order details by order number.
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
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PendingReceiptViewBinder extends ItemViewBinder<OrderModel.Data, PendingReceiptViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_receipt, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderModel.Data item) {
        holder.tvShopName.setText(item.store.name);
        // The first goods entry and its first banner image must exist, or get(0) throws
        // IndexOutOfBoundsException.
        ProductDetailModel.Data goods = item.goods.get(0);
        Glide.with(App.getAppContext())
                .load(Constant.CDN+ goods.bannerImgs.get(0))
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(goods.name);
        holder.tvSkuValue.setText(goods.skuName);
        holder.tvPrice.setText("￥" + item.payAmount);
        // The phone number is read from the captured item when tapped, not when bound.
        holder.tvContact.setOnClickListener(view -> CommUtils.callPhone(item.store.phone));
        // Tracking is keyed only by order number, the same key the detail page uses.
        holder.tvEms.setOnClickListener(view -> ARouter.getInstance()
                .build("/mine/ems/detail/page")
                .withString("order_no", item.orderNo)
                .navigation());
        // The row stays until the server accepts the confirmation, so repeated taps before the
        // reply each send a request.
        holder.tvConfirm.setOnClickListener(view -> ShopDataSource.confirmReceive(item.orderNo,
                new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The index is searched afresh because the list may have changed during the
                // request. For items [A, B, C], confirming C gives 2, the list becomes [A, B], and
                // notifyItemRemoved(2) animates it away.
                int position = getAdapter().getItems().indexOf(item);
                // The order is already gone from the list, so there is nothing to remove or
                // notify.
                if (position < 0) {
                    return;
                }
                getAdapter().getItems().remove(position);
                // Must follow the list removal with the same index, so the adapter's view of
                // positions matches its data.
                getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(BaseResponse response) {
                // A failure leaves the row in place and only shows the response message.
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        }));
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
        @BindView(R.id.tv_look_ems)
        TextView tvEms;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Runs after ButterKnife.bind has filled ivOrderState. All rows from this binder share
            // this one status icon.
            ivOrderState.setImageResource(R.mipmap.icon_receipt);
        }
    }
}
