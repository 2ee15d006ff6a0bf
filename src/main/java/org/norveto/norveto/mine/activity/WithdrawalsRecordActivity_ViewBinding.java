/*
 * Connects WithdrawalsRecordActivity's fields and click methods to views under the given root, and
 * undoes that on unbind. The constructor looks up tv_price and rv_container, and ButterKnife's
 * required lookups fail if either is absent. It then wires tv_withdraw to withdraw and rl_back to
 * back.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class WithdrawalsRecordActivity_ViewBinding<T extends WithdrawalsRecordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View view2131231610;

  private View view2131231183;

  @UiThread
  public WithdrawalsRecordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    view2131231610 = view;
    // The debouncing listener drops clicks that arrive right after one has been handled, so a
    // double tap opens the detail page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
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
    WithdrawalsRecordActivity target = this.target;

    super.unbind();

    // Nulling the activity's fields and detaching the listeners means the views and the activity
    // no longer refer to each other once the binding is released.
    target.tvPrice = null;
    target.rvContainer = null;

    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
