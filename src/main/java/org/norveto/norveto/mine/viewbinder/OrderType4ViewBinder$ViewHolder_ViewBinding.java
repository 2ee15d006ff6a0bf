/*
 * Connects the seven view fields of OrderType4ViewBinder.ViewHolder to views in an inflated row,
 * and detaches them again. The constructor finds each view by id in source and stores it in the
 * target holder. unbind clears the same fields and then the target itself, so it can run only once
 * after the constructor.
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

public class OrderType4ViewBinder$ViewHolder_ViewBinding<T extends OrderType4ViewBinder.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. A null value here marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public OrderType4ViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to the given class. A missing or
    // wrongly typed view makes the lookup throw, and the quoted field name appears in the message,
    // so the layout must contain all seven ids.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvRequestRetire = Utils.findRequiredViewAsType(source, R.id.tv_request_retire, "field 'tvRequestRetire'", TextView.class);
    target.tvContactShop = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContactShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderState = null;
    target.tvOrderState = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.llGoods = null;
    target.tvRequestRetire = null;
    target.tvContactShop = null;

    // Dropping the reference lets the holder be collected and sends any later unbind call to the
    // guard above.
    this.target = null;
  }
}
