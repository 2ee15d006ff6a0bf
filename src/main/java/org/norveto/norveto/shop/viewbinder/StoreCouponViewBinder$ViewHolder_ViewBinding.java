/*
 * Looks up each view of a coupon row by id inside a source view and stores it in the matching
 * field of a StoreCouponViewBinder holder, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the holder's fields are all set before it is used.
 * unbind can run at most once per binding.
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

public class StoreCouponViewBinder$ViewHolder_ViewBinding<T extends StoreCouponViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCouponViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call lands here and throws instead
    // of silently clearing twice.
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

    // Dropping the holder reference lets it be collected and arms the check above against a
    // repeated unbind.
    this.target = null;
  }
}
