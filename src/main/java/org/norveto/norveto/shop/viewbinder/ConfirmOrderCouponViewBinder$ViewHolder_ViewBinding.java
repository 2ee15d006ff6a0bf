/*
 * Wires the count, discount, total and discount-row fields of a store order-summary holder to
 * views in its layout, then releases them. The constructor finds each view by id and casts it to
 * its field's type. unbind nulls all four fields before it drops the target.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class ConfirmOrderCouponViewBinder$ViewHolder_ViewBinding<T extends ConfirmOrderCouponViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmOrderCouponViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once per binding. Once the target has been cleared, a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.tvDiscount = null;
    target.tvTotal = null;
    target.rlDiscount = null;

    this.target = null;
  }
}
