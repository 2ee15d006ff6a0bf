/*
 * Fills the six view fields of an OrderType2ViewBinder.ViewHolder, including the delete button, by
 * resource id, and casts each one to its field type. unbind clears them and the target, and can
 * run only once.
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

public class OrderType2ViewBinder$ViewHolder_ViewBinding<T extends OrderType2ViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderType2ViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at holder creation if the id is missing from the row or the view is of
    // another type; the string names the field in that error.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderState = null;
    target.tvOrderState = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.llGoods = null;
    target.tvDeleteOrder = null;

    // Clearing the target releases the holder and makes later unbind calls fail at the check
    // above.
    this.target = null;
  }
}
