/*
 * Binds the two text views of an EmsFirstItemViewBinder holder by id when ButterKnife binds it,
 * and clears them again on unbind.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class EmsFirstItemViewBinder$ViewHolder_ViewBinding<T extends EmsFirstItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmsFirstItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or it is no TextView.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, so it may run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvTime = null;

    this.target = null;
  }
}
