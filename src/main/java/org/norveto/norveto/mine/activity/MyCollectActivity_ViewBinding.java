/*
 * Binds the collect screen's list to rvContainer and sends debounced back taps to back(). A
 * missing id fails with a message naming the field or method. unbind clears rvContainer and
 * removes the back listener; backView is kept only for that.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind() so that rvContainer can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.rvContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
