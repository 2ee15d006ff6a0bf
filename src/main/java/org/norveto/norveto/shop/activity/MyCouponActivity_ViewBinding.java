/*
 * Binds MyCouponActivity's views. The constructor finds the recycler view and puts debounced click
 * listeners on the release and back views, which call onViewClicked and back. unbind removes those
 * listeners and drops the references, so the views stop calling into the activity.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are kept so unbind can detach their click listeners later.
   */
  private View view2131231535;

  private View view2131231183;

  @UiThread
  public MyCouponActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup passes the field or method name, so a view missing from the layout fails with a
    // message that names it.
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.rvContainer = null;

    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
