/*
 * Binds the store name view of a StoreViewBinder holder, and unbind clears it. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's name. A second unbind throws.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class StoreViewBinder$ViewHolder_ViewBinding<T extends StoreViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails straight away if the store header layout has no TextView with this id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;

    this.target = null;
  }
}
