/*
 * Finds each view of a retiring-order row inside the source view and stores it in the matching
 * field of the target holder. unbind later sets those fields back to null. The constructor must
 * run first, and unbind may run only once per instance.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class RetiringViewBinder$ViewHolder_ViewBinding<T extends RetiringViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RetiringViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view is not of the expected class, so a layout change shows up when the row is created.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'goodsLogo'", SelectableRoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSkuValue'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContact'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.goodsLogo = null;
    target.tvGoodsName = null;
    target.tvSkuValue = null;
    target.tvPrice = null;
    target.ivOrderState = null;
    target.tvContact = null;

    // Setting target to null marks this binding as cleared, which is what the check above detects
    // on a later call.
    this.target = null;
  }
}
