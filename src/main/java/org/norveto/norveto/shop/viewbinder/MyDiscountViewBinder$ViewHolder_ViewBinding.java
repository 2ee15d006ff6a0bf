/*
 * Wires the nine views of one coupon item into MyDiscountViewBinder.ViewHolder, and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's name. The
 * constructor looks up each id in the inflated view, and unbind nulls the fields and the stored
 * target.
 */
package org.norveto.norveto.shop.viewbinder;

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

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.ivExpiring = Utils.findRequiredViewAsType(source, R.id.iv_expiring, "field 'ivExpiring'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivArrows = null;
    target.llExplain = null;
    target.ivExpiring = null;
    target.tvExplain = null;
    target.ivCheck = null;
    target.root = null;

    this.target = null;
  }
}
