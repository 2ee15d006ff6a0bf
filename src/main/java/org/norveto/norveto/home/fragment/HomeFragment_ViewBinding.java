/*
 * Wires HomeFragment's annotated fields and click handlers to views found inside the given source
 * view, and undoes that wiring in unbind. The constructor looks up each required view and fails if
 * an id is missing or has the wrong type. It keeps the clickable views so their listeners can be
 * removed later.
 */
package org.norveto.norveto.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View llTypeView;

  private View releaseView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onChangeType'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onChangeType twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeType();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Only the method is bound for iv_release; HomeFragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here instead of working on cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.llType = null;
    target.tvType = null;

    llTypeView.setOnClickListener(null);
    llTypeView = null;

    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
