/*
 * Looks up the five views of an OrderConfirmViewBinder cart row and stores them on its holder, and
 * unbind clears them again. ButterKnife.bind in the holder finds this class by the holder's name.
 * The target is set once in the constructor and dropped by unbind, so unbinding twice throws
 * instead of passing silently.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class OrderConfirmViewBinder$ViewHolder_ViewBinding<T extends OrderConfirmViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderConfirmViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing from the inflated layout or the view
    // has another type.
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so the second call is reported here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPdt = null;
    target.tvName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvNum = null;

    // Without this the holder would stay reachable from the binding after its views were cleared.
    this.target = null;
  }
}
