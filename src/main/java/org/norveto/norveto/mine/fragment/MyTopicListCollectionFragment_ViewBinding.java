/*
 * Binds MyTopicListCollectionFragment's rvContainer and refreshLayout from the given root view and
 * clears both in unbind(). Each lookup demands its exact type, so another view class under either
 * id throws.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;

public class MyTopicListCollectionFragment_ViewBinding<T extends MyTopicListCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTopicListCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // rvContainer is bound before refreshLayout; a failure on the second leaves the first
    // assigned.
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind() throws here, because the completed first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContainer = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
