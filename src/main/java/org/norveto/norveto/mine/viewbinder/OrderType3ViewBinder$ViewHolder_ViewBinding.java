/*
 * Fills the nine view fields of an OrderType3ViewBinder.ViewHolder by resource id, including
 * confirm-receipt, refund, tracking and contact buttons, and casts each one to its field type.
 * unbind sets all of them and the target back to null. The constructor must finish before the
 * holder uses any field, and unbind can succeed only once.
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

public class OrderType3ViewBinder$ViewHolder_ViewBinding<T extends OrderType3ViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderType3ViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from the row, or a view of the wrong type, makes creation throw right away
    // with the quoted field name in the message, instead of leaving a null to fail later.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt, "field 'tvConfirmReceipt'", TextView.class);
    target.tvRetire = Utils.findRequiredViewAsType(source, R.id.tv_retire, "field 'tvRetire'", TextView.class);
    target.tvLookEms = Utils.findRequiredViewAsType(source, R.id.tv_look_ems, "field 'tvLookEms'", TextView.class);
    target.tvContactShop = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContactShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderState = null;
    target.tvOrderState = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.llGoods = null;
    target.tvConfirmReceipt = null;
    target.tvRetire = null;
    target.tvLookEms = null;
    target.tvContactShop = null;

    // Releasing the target lets the holder's views be collected and arms the double-unbind check.
    this.target = null;
  }
}
