/*
 * Binds VipHomeFragment's two ViewPagers and sends debounced clicks on the rights row to
 * onViewClicked. The row view is not stored on the fragment, so this binder keeps it in order to
 * remove the listener in unbind. Calling unbind twice throws IllegalStateException.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class VipHomeFragment_ViewBinding<T extends VipHomeFragment> implements Unbinder {
  protected T target;

  private View view2131231073;

  @UiThread
  public VipHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewPagerGift = Utils.findRequiredViewAsType(source, R.id.view_pager_gift, "field 'viewPagerGift'", ViewPager.class);
    // The row is required: findRequiredView throws if the layout lacks it, naming the method in
    // the message.
    view2131231073 = Utils.findRequiredView(source, R.id.ll_rights, "method 'onViewClicked'");
    view2131231073.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.viewPagerGift = null;

    view2131231073.setOnClickListener(null);
    view2131231073 = null;

    this.target = null;
  }
}
