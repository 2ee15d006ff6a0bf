/*
 * Connects a cart store header holder to its selector, name, coupon and root views, and clears
 * them again. The constructor looks each one up by id and casts it. unbind nulls all four fields
 * and the target, and throws if called again.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class CarStoreViewBinder$ViewHolder_ViewBinding<T extends CarStoreViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarStoreViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, naming the field in the error.
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelector'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelector = null;
    target.tvName = null;
    target.tvCoupon = null;
    target.rvRoot = null;

    this.target = null;
  }
}
