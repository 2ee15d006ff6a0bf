/*
 * Binds a label row's name and count views to its holder, and unbind clears both. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's name. After the constructor both
 * fields are set; unbind nulls them and the target, and a second call throws.
 */
package org.norveto.norveto.theme.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class LabelViewBinder$ViewHolder_ViewBinding<T extends LabelViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LabelViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails when the row is created.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reports a repeated unbind, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;
    target.tvCount = null;

    this.target = null;
  }
}
