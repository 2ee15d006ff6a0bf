/*
 * Binds a MessageOrderActivity to its layout: the constructor resolves the required
 * SmartRefreshLayout and RecyclerView into the target's fields and sends taps on the back row to
 * target.onViewClicked(), which closes the screen. unbind nulls those fields and detaches the
 * listener so the activity keeps no views.
 */
package org.norveto.norveto.message.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MessageOrderActivity_ViewBinding<T extends MessageOrderActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Stored so unbind can remove its click listener.
   */
  private View rlBackView;

  @UiThread
  public MessageOrderActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can be cleared on the same target.
    T target = this.target;
    super.unbind();

    target.refreshLayout = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
