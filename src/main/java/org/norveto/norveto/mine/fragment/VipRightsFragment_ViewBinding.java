/*
 * Binds VipRightsFragment's background image and root view, both required, so a layout lacking
 * either throws while binding. With no click handlers, unbind only clears the two fields and the
 * target, and a second call throws IllegalStateException.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class VipRightsFragment_ViewBinding<T extends VipRightsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VipRightsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.root = null;

    this.target = null;
  }
}
