/*
 * Binds UserTagActivity to its layout: it finds the required tag container for llTags and, through
 * a debounced listener, calls submit when the submit view is clicked. unbind clears llTags and
 * removes that listener before dropping its view reference.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class UserTagActivity_ViewBinding<T extends UserTagActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231008;

  @UiThread
  public UserTagActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'submit'");
    // Kept so unbind can detach the listener.
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.llTags = null;

    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
