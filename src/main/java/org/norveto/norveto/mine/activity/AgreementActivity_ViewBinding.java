/*
 * Binds AgreementActivity's back view. The constructor finds rl_back, stores it in a private field
 * and sends each debounced click to target.back().
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231183;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Removes the back view's listener and drops the stored view after the base class unbinds.
   */
  @Override
  public void unbind() {
    super.unbind();

    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
