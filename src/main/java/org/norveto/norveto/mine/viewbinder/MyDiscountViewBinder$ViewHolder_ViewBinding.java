/*
 * Connects a discount-coupon row's holder to all eight of its views by id, covering the text
 * fields, the arrow, the expandable explanation and the use-now button. ButterKnife.bind in the
 * holder's constructor finds this class by its name and creates it. unbind clears each reference
 * and may run only once.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class MyDiscountViewBinder$ViewHolder_ViewBinding<T extends MyDiscountViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiscountViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field from the given text, if the
    // layout lacks the id or holds a view of another type there.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.ivExpiring = Utils.findRequiredViewAsType(source, R.id.iv_expiring, "field 'ivExpiring'", ImageView.class);
    target.tvRightNow = Utils.findRequiredViewAsType(source, R.id.tv_right_now, "field 'tvRightNow'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivArrows = null;
    target.llExplain = null;
    target.ivExpiring = null;
    target.tvRightNow = null;
    target.tvExplain = null;

    this.target = null;
  }
}
