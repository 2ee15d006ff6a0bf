/*
 * Connects the tv_start view of GuideActivity's layout to its start method, in addition to
 * whatever the base binding sets up.
 */
package org.norveto.norveto.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  private View startView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    super(target, source);
    // Throws if the layout has no tv_start; the message names the start method.
    startView = Utils.findRequiredView(source, R.id.tv_start, "method 'start'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps navigates only once.
    startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // The listener and the view reference are cleared so this binding stops reaching into the
    // activity's views.
    startView.setOnClickListener(null);
    startView = null;
  }
}
