/*
 * Binds the dynamic list and its refresh layout to the fragment's fields and clears them on
 * unbind. The target is kept and nulled at the end of unbind, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package org.norveto.norveto.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;

public class HomeDynamicFragment_ViewBinding<T extends HomeDynamicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDynamicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDynamic = null;
    target.refreshLayout = null;

    // Dropping the target ends the binding's hold on the fragment and arms the check above.
    this.target = null;
  }
}
