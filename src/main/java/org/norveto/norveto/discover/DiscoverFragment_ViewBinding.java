/*
 * Finds the views a DiscoverFragment needs in its inflated layout, stores them in the fragment's
 * fields and routes taps on the type selector to onChangeType. The constructor needs the layout to
 * exist and runs on the UI thread. unbind reverses it by nulling each field it set and removing
 * the click listener, and the binding cannot be used after that.
 */
package org.norveto.norveto.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the fragment's own field
   * has been cleared.
   */
  private View view2131231083;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the llType field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onChangeType'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view2131231083 = view;
    // The debouncing listener ignores clicks that follow too soon after one it has already
    // handled, so rapid taps call onChangeType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeType();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of failing on the cleared view reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.llType = null;
    target.tvType = null;
    target.rlTip = null;

    view2131231083.setOnClickListener(null);
    view2131231083 = null;

    this.target = null;
  }
}
