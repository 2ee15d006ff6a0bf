/*
 * Binds VipDetailGiftFragment's background image and root view from the inflated layout, and sends
 * debounced clicks on the root to onViewClicked. The constructor runs on the UI thread. unbind
 * then clears both fields and the click listener, and a second unbind throws IllegalStateException
 * because the target is already null.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class VipDetailGiftFragment_ViewBinding<T extends VipDetailGiftFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the root view so unbind can still detach its click listener after the target's own root
   * field has been nulled.
   */
  private View view2131231242;

  @UiThread
  public VipDetailGiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view2131231242 = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = view2131231242;
    view2131231242.setOnClickListener(new DebouncingOnClickListener() {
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

    target.ivBg = null;
    target.root = null;

    view2131231242.setOnClickListener(null);
    view2131231242 = null;

    this.target = null;
  }
}
