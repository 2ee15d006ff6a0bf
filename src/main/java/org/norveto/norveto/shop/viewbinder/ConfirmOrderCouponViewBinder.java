/*
 * Renders a per-store summary row in the order confirmation list: item count, saving, and the
 * amount left after the discount. Tapping the discount row opens the coupon chooser for that
 * store. The chooser is started for a result on the adapter's host activity.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.shop.model.OrderConfirmCoupon;

public class ConfirmOrderCouponViewBinder extends ItemViewBinder<OrderConfirmCoupon, ConfirmOrderCouponViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_store_confirm_order, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderConfirmCoupon item) {
        // Count is shown inside fixed text, so a count of 3 reads 共3件商品.
        holder.tvCount.setText("共" + item.getCount() + "件商品");
        holder.tvDiscount.setText("省" + item.getDiscount() + "元");
        // The total shown is sum price minus discount, so a sum of 120 with a discount of 20 gives
        // 100 after the ¥ sign.
        holder.tvTotal.setText("¥" + (item.getSumPrice() - item.getDiscount()));
        holder.rlDiscount.setOnClickListener(view->{
            // navigation with request code 1 starts the chooser for a result, so the pick comes
            // back to the host activity's onActivityResult with that code. getCouponList must
            // return a Serializable list, or the cast throws ClassCastException.
            ARouter.getInstance()
                    .build("/shop/order/confirm/coupon")
                    .withString("storeId", item.getStoreId())
                    .withString("couponId", item.getCouponId())
                    .withSerializable("couponList", (Serializable) item.getCouponList())
                    .navigation(getAdapter().getActivityInstance(), 1);
        });
    }

    /**
     * Not static, so each holder keeps a reference to the binder that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.rl_discount)
        RelativeLayout rlDiscount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
