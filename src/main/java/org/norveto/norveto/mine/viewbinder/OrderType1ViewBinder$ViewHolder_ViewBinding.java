/*
 * Fills the seven view fields of an OrderType1ViewBinder.ViewHolder by looking each one up in the
 * row view by resource id and casting it to the field's type. unbind later clears those same
 * fields and the stored target. The constructor has to run before the holder reads any of these
 * fields, and unbind can succeed only once.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class OrderType1ViewBinder$ViewHolder_ViewBinding<T extends OrderType1ViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderType1ViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type, so a broken layout fails when the holder is created rather than with a null later; the
    // quoted field name only feeds that error message.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so this check makes any second call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderState = null;
    target.tvOrderState = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.llGoods = null;
    target.tvPay = null;
    target.tvCancelOrder = null;

    // Dropping the reference lets the holder and its views be collected and marks the binding as
    // released.
    this.target = null;
  }
}
