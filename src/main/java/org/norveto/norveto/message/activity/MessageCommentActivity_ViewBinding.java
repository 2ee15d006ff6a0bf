/*
 * Wires the comment activity's views in the constructor, after the base binding has run, and
 * undoes that wiring in unbind. unbind clears the two view fields on the target and detaches the
 * back listener, so once unbound the activity holds none of these views.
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

/**
 * Attaches the refresh layout, list and back button to the comment activity. A missing view id
 * fails, naming the field or method quoted here.
 */
public class MessageCommentActivity_ViewBinding<T extends MessageCommentActivity> extends BaseActivity_ViewBinding<T> {
  private View rlBackView;

  @UiThread
  public MessageCommentActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The back view is kept in rlBackView only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once for a
    // burst of taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so its fields can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.refreshLayout = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
