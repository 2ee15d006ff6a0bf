/*
 * Wires the ten views of the order confirmation footer into OrderConfirmFootViewBinder.ViewHolder,
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's name and runs the constructor, which looks up every id in the inflated footer. unbind
 * nulls all ten fields and the stored target, and may run only once.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class OrderConfirmFootViewBinder$ViewHolder_ViewBinding<T extends OrderConfirmFootViewBinder.ViewHolder>
    implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks a binding that is already cleared.
   */
  protected T target;

  @UiThread
  public OrderConfirmFootViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes ButterKnife throw an IllegalStateException
    // that names the quoted field, so the footer layout must hold all ten ids.
    target.tvCouponDescription = Utils.findRequiredViewAsType(source, R.id.tv_coupon_description, "field 'tvCouponDescription'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvGoldDescription = Utils.findRequiredViewAsType(source, R.id.tv_gold_description, "field 'tvGoldDescription'", TextView.class);
    target.ivGoldSelector = Utils.findRequiredViewAsType(source, R.id.iv_gold_selector, "field 'ivGoldSelector'", ImageView.class);
    target.rlGold = Utils.findRequiredViewAsType(source, R.id.rl_gold, "field 'rlGold'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_gold_price, "field 'tvGoldPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy is checked and cleared before this.target is nulled at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponDescription = null;
    target.tvCouponValue = null;
    target.rlCoupon = null;
    target.tvGoldDescription = null;
    target.ivGoldSelector = null;
    target.rlGold = null;
    target.tvPrice = null;
    target.tvCouponPrice = null;
    target.tvDiscountPrice = null;
    target.tvGoldPrice = null;

    this.target = null;
  }
}
