/*
 * Binds SearchOutActivity's search field, tab bar and pager to their views and routes taps on the
 * cancel view to cancel(); unbind undoes all of it.
 */
package org.norveto.norveto.home.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class SearchOutActivity_ViewBinding<T extends SearchOutActivity> extends BaseActivity_ViewBinding<T> {
  private View tvCancel;

  @UiThread
  public SearchOutActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancel = view;
    // The debouncing listener coalesces rapid repeat taps, so a burst of taps calls cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so its fields can still be cleared
    // afterwards.
    final T target = this.target;
    super.unbind();

    target.etSearch = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops its reference to the activity.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
