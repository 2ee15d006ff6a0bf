/*
 * Binds a MessageFollowActivity to its layout: the constructor looks up the required RecyclerView
 * into the target's rvContainer field and sends taps on the back row to target.back(). unbind
 * clears both so the activity keeps no view references afterwards.
 */
package org.norveto.norveto.message.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MessageFollowActivity_ViewBinding<T extends MessageFollowActivity> extends BaseActivity_ViewBinding<T> {
  private View rlBackView;

  @UiThread
  public MessageFollowActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    // Kept in a field so unbind can detach the click listener later.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the lines below still have the target, whatever the base
    // class does to this.target.
    T target = this.target;
    super.unbind();

    target.rvContainer = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
