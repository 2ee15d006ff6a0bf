/*
 * Binds DiscoverReleaseFragment's recycler view and refresh layout from its inflated layout and
 * makes a tap on iv_release call release. unbind clears both fields and removes the click
 * listener, and it works only once.
 */
package org.norveto.norveto.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;

public class DiscoverReleaseFragment_ViewBinding<T extends DiscoverReleaseFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener, since the fragment has no field for iv_release.
   */
  private View view2131231002;

  @UiThread
  public DiscoverReleaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The lookup throws if the layout lacks iv_release, and names the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'release'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise fail on the cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131231002.setOnClickListener(null);
    view2131231002 = null;

    this.target = null;
  }
}
