/*
 * Wires ShareRevenueActivity to its inflated layout and later undoes that wiring. The constructor
 * looks up the total-income text, the tab layout and the view pager by id and stores them in the
 * activity's fields. It then gives the back and withdraw views debounced click listeners that call
 * back() and withdraw(). unbind() first lets the base binding release its part, then nulls the
 * three fields and detaches both listeners.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ShareRevenueActivity_ViewBinding<T extends ShareRevenueActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can remove this listener; the local view variable is reused for the next
   * lookup.
   */
  private View backView;

  private View withdrawView;

  @UiThread
  public ShareRevenueActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or has
    // another type, so a wrong layout fails here and not later.
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are still cleared on the
    // activity whatever the base class does with its reference.
    T target = this.target;
    super.unbind();

    target.tvTotalIncome = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener is removed before its field is nulled; in the other order this call would hit
    // a null reference.
    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
