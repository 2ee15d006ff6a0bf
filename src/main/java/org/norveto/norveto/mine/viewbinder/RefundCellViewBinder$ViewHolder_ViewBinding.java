/*
 * Binds the price, reason and description text views of a refund cell to the ViewHolder by id, and
 * nulls them on unbind.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class RefundCellViewBinder$ViewHolder_ViewBinding<T extends RefundCellViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if the id is not found or the view is not a TextView.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.tvReason = null;
    target.tvDesc = null;

    this.target = null;
  }
}
