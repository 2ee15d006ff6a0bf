/*
 * Looks up DiscoverRecommendFragment's tab strip and pager in the given view and stores them in
 * the fragment's fields; unbind clears them again.
 */
package org.norveto.norveto.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class DiscoverRecommendFragment_ViewBinding<T extends DiscoverRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverRecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or of another type, naming the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the target makes this binding usable for one unbind only.
    this.target = null;
  }
}
