/*
 * Fills the order confirmation footer from an OrderConfirmFoot: the price, the coupon summary and
 * the gold coin deduction. Binding decides whether gold can be used and computes goldDiscount.
 * Tapping the gold row toggles gold, writes isGold and goldDiscount back into the item, and posts
 * the resulting payable amount on the default EventBus. Tapping the coupon row opens a coupon
 * picker for result, passing the current couponId and coupon list.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.shop.model.OrderConfirmFoot;

public class OrderConfirmFootViewBinder extends ItemViewBinder<OrderConfirmFoot, OrderConfirmFootViewBinder.ViewHolder> {

    /**
     * Yuan deducted by gold, shared by every footer this binder binds. It is set only when the
     * gold checks pass, and the gold row's listener reads it at click time, not at bind time.
     */
    int goldDiscount;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_order_confirm_foot, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderConfirmFoot item) {
        holder.tvPrice.setText("￥" + item.price);
        holder.rlCoupon.setOnClickListener(view -> {
            // Request code 2 with the adapter's activity means the chosen coupon comes back
            // through that activity's onActivityResult. couponList is cast to Serializable, so the
            // list object must implement it or the cast throws.
            ARouter.getInstance().build("/shop/order/confirm/coupon")
                    .withString("couponId", item.couponId)
                    .withSerializable("couponList", (Serializable) item.couponList)
                    .navigation(getAdapter().getActivityInstance(), 2);
        });
        holder.rlGold.setOnClickListener(view -> {
            // A hidden selector means gold was ruled out when binding, so the tap is ignored.
            if (holder.ivGoldSelector.getVisibility() != View.VISIBLE) {
                return;
            }
            holder.ivGoldSelector.setSelected(!holder.ivGoldSelector.isSelected());
            item.isGold = holder.ivGoldSelector.isSelected();
            holder.tvGoldPrice.setText("-¥ " + (holder.ivGoldSelector.isSelected() ? goldDiscount : 0) + "元");
            // The posted value is the price minus the coupon discount, less goldDiscount when gold
            // is selected. For example, price 300, discount 20 and goldDiscount 30 post 250 when
            // selected and 280 when not.
            EventBus.getDefault().post((holder.ivGoldSelector.isSelected() ?
                    item.price - goldDiscount : item.price) -
                    item.discount);
            // Runs after isGold was updated above, so it records 0 when the tap has just
            // deselected gold.
            item.goldDiscount = item.isGold ? goldDiscount : 0;
        });
        // If discount is 0 and couponList is empty, neither branch runs, and the three coupon
        // texts keep what they held before.
        if (item.discount > 0) {

            holder.tvCouponDescription.setText(item.couponList.size() + "张可用，已推荐一张");
            holder.tvCouponValue.setText("-¥ " + item.discount + "元");
            holder.tvCouponPrice.setText("-¥ " + item.discount + "元");
        } else if (item.couponList.size() > 0) {
            holder.tvCouponDescription.setText(item.couponList.size() + "张可用，未使用优惠券");
            holder.tvCouponValue.setText("-¥ " + 0 + "元");
            holder.tvCouponPrice.setText("-¥ " + 0 + "元");
        }


        if (item.gold > 0) {
            // Gold is refused first when 10% of the price is under 1 (price 9 gives 0.9), then
            // when fewer than 500 coins are held. Both cases hide the selector, which also makes
            // the row's tap return early, and force isGold to false.
            if (item.price * 0.1 < 1) {
                holder.tvGoldDescription.setText("价格的10%低于1元，不能使用金币抵扣");
                holder.ivGoldSelector.setVisibility(View.GONE);
                holder.tvGoldPrice.setText("-¥ " + 0 + "元");
                item.isGold = false;
            } else if (item.gold < 500) {
                holder.tvGoldDescription.setText("金币低于500,不能抵扣");
                holder.ivGoldSelector.setVisibility(View.GONE);
                holder.tvGoldPrice.setText("-¥ " + 0 + "元");
                item.isGold = false;
            } else {
                holder.ivGoldSelector.setVisibility(View.VISIBLE);
                // 500 gold coins per yuan, capped at 10% of the price
                goldDiscount = item.gold > item.price * 0.1 * 500 ? (int) (item.price * 0.1) : item.gold / 500;
                holder.tvGoldDescription.setText("共" + item.gold + "金币，用" + goldDiscount * 500 + "金币抵扣¥" + goldDiscount + "元");
            }

        } else {
            // With no coins only the selector is hidden; the description and gold price texts are
            // left as they were.
            holder.ivGoldSelector.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_description)
        TextView tvCouponDescription;
        @BindView(R.id.tv_coupon_value)
        TextView tvCouponValue;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.tv_gold_description)
        TextView tvGoldDescription;
        @BindView(R.id.iv_gold_selector)
        ImageView ivGoldSelector;
        @BindView(R.id.rl_gold)
        RelativeLayout rlGold;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_gold_price)
        TextView tvGoldPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
