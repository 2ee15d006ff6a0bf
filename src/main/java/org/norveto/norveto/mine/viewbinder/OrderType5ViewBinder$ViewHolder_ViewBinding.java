/*
 * Connects the eight view fields of OrderType5ViewBinder.ViewHolder to views in an inflated row,
 * and detaches them again. The constructor fills each field of the target from source by id and
 * type. unbind nulls the same eight fields and the target reference, so a second unbind throws.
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

public class OrderType5ViewBinder$ViewHolder_ViewBinding<T extends OrderType5ViewBinder.ViewHolder> implements Unbinder {
  /**
   * Holds the holder whose fields were filled. A null value means unbind has already run.
   */
  protected T target;

  @UiThread
  public OrderType5ViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup fails if source lacks the id or the view there has a different class, and the
    // message names the quoted field. All eight ids, including tv_share and tv_delete_order, must
    // exist in the row layout.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    target.tvContactShop = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContactShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so any repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOrderState = null;
    target.tvOrderState = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.llGoods = null;
    target.tvShare = null;
    target.tvDeleteOrder = null;
    target.tvContactShop = null;

    // Clearing the reference releases the holder and arms the guard above for later calls.
    this.target = null;
  }
}
