/*
 * Looks up the four views of one recommended-user row by layout id and stores them in the given
 * holder's fields. unbind clears those fields and the holder reference, so it can succeed only
 * once per binding.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * Type parameter T allows the same binding to fill subclasses of the holder.
 */
public class HomeRecommendViewBinder$ViewHolder_ViewBinding<T extends HomeRecommendViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecommendViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the
    // quoted field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvFollow = null;
    target.tvFocus = null;

    // Dropping the holder marks the binding as used up.
    this.target = null;
  }
}
