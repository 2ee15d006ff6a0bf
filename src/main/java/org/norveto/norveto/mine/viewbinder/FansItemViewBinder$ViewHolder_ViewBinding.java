package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * Fills the view fields of one holder; target is null once unbind() has run.
 */
public class FansItemViewBinder$ViewHolder_ViewBinding<T extends FansItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every id must exist in source with the stated type, or binding fails at once and names the
   * field.
   */
  @UiThread
  public FansItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commonCircleImageView = Utils.findRequiredViewAsType(source, R.id.cciv_avatar, "field 'commonCircleImageView'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  /**
   * Can run only once; a second call throws because target is already cleared. Subclasses that
   * override must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonCircleImageView = null;
    target.tvName = null;
    target.tvFollow = null;

    this.target = null;
  }
}
