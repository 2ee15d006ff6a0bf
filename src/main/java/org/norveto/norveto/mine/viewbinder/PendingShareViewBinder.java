/*
 * Shows one order awaiting sharing as a list row. The holder binds its views once and sets its
 * fixed state icon. Each onBindViewHolder fills the texts and the image from the store and the
 * first product, then attaches handlers. Share hands the order's goods to the hosting activity.
 * Delete asks the server to delete the order and, on success, removes the row from the adapter's
 * shared item list. A tap on the row opens the order detail route.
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
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PendingShareViewBinder extends ItemViewBinder<OrderModel.Data, PendingShareViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.layout_pending_share, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderModel.Data data) {
        // Explicit reference used inside the anonymous callback below, where this means the
        // callback rather than the binder.
        final PendingShareViewBinder binder = this;
        holder.tvShopName.setText(data.store.name);
        // Only the first product is shown. goods must hold at least one entry, and so must its
        // bannerImgs, or get(0) throws.
        ProductDetailModel.Data productData = data.goods.get(0);
        Glide.with(App.getAppContext())
                .load(Constant.CDN + productData.bannerImgs.get(0))
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(productData.name);
        holder.tvSkuValue.setText(productData.skuName);
        // payAmount is appended in its string form after the currency sign, so 25.5 shows as
        // ￥25.5.
        holder.tvPrice.setText("￥" + data.payAmount);

        // Listeners are replaced on every bind, so a recycled holder acts on its current order.
        // The model shares the order's goods list rather than copying it, and the cast fails if
        // the adapter's activity is not a BaseActivity.
        holder.tvShare.setOnClickListener(view -> {
            BuyGoodsModel model = new BuyGoodsModel();
            model.dataList = data.goods;
            BaseActivity activity = (BaseActivity) getAdapter().getActivityInstance();
            activity.setData(model).show();
        });

        holder.tvDelete.setOnClickListener(view -> ShopDataSource.deleteOrder(data.orderNo, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The position is looked up when the call succeeds, not captured at bind, because
                // earlier removals can shift rows. If the item is no longer in the list, indexOf
                // gives -1 and there is nothing to remove.
                int position = binder.getAdapter().getItems().indexOf(data);
                if (position < 0) {
                    return;
                }
                binder.getAdapter().getItems().remove(position);
                // The item leaves the list before notifyItemRemoved, so the adapter's count
                // already matches when RecyclerView animates the removal.
                binder.getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(BaseResponse response) {
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        }));
        holder.itemView.setOnClickListener(view -> ARouter.getInstance().build("/mine/order/detail/page")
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
        @BindView(R.id.iv_order_state)
        ImageView ivOrderState;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This runs after ButterKnife.bind, since ivOrderState is null until then. It is set
            // once per holder because every row of this type shows the same state icon.
            ivOrderState.setImageResource(R.mipmap.icon_pending_share);
        }
    }
}
