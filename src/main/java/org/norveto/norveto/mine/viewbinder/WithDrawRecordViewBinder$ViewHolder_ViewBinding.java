/*
 * Finds the time and amount views of a withdrawal-record row in the source view and stores them on
 * the target holder. unbind sets them back to null, and a second call throws.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class WithDrawRecordViewBinder$ViewHolder_ViewBinding<T extends WithDrawRecordViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WithDrawRecordViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout as TextViews, or the lookup throws an exception that names
    // the field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvRecord = null;

    // Once target is cleared, any later unbind fails the check above.
    this.target = null;
  }
}
