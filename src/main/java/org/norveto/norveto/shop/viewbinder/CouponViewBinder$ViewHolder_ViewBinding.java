/*
 * Wires the eight view fields of a store coupon cell holder to views in its layout, then releases
 * them. The constructor finds each view by id and casts it to its field's type, failing when an id
 * is missing from the layout. unbind nulls every field and then the target, so the holder's views
 * are no longer reached through this object.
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

public class CouponViewBinder$ViewHolder_ViewBinding<T extends CouponViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponViewBinder$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same holder later.
    this.target = target;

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
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind: once the target is cleared, any further call throws.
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
