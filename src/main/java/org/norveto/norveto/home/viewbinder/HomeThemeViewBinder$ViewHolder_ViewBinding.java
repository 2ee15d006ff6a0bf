/*
 * Looks up each of the three views of a theme row by id in the given root view and stores it on
 * the holder. Then it clears those fields again on unbind. The constructor must run before the
 * holder's fields are read, and unbind must run only once.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class HomeThemeViewBinder$ViewHolder_ViewBinding<T extends HomeThemeViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeThemeViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If no view with this id exists under source, the call fails with an error that includes the
    // quoted field description.
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    target.rlTheme = Utils.findRequiredViewAsType(source, R.id.rl_theme, "field 'rlTheme'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTheme = null;
    target.ivTheme = null;
    target.rlTheme = null;

    this.target = null;
  }
}
