/*
 * Butter Knife binding for MyArticleCollectionFragment. The constructor finds the refresh layout
 * and the recycler view under the given root and stores them in the fragment, failing if either is
 * missing or of another type. unbind clears both fields and the target, and it throws if called
 * again.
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

public class MyArticleCollectionFragment_ViewBinding<T extends MyArticleCollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyArticleCollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_container, "field 'rvContainer'");
    target.rvContainer = Utils.castView(view, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls this.target as its last step, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rvContainer = null;

    this.target = null;
  }
}
