/*
 * Binds the four views of a shop search result cell (image, title, price and cart frame) to its
 * ViewHolder fields and clears them on unbind(). No listeners are attached, so unbind() only has
 * fields to null.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class SearchShopCellViewBinder$ViewHolder_ViewBinding<T extends SearchShopCellViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchShopCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is a different view type, naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'img'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // flCart is bound as a FrameLayout, and no click listener is attached to it in this binding.
    target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check so the clears below use the same reference.
    T target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.flCart = null;

    // Cleared last, which makes a second unbind() fail at the null check.
    this.target = null;
  }
}
