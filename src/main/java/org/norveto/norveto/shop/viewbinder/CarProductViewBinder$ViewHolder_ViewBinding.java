/*
 * Connects a cart product row holder to the views of its inflated layout, and later lets them go.
 * The constructor looks up each view by id in source, casts it to the declared type and stores it
 * on the holder. unbind clears every one of those fields and the stored target. It may run only
 * once per instance, because a second unbind throws.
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

public class CarProductViewBinder$ViewHolder_ViewBinding<T extends CarProductViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarProductViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout change must keep these ids and types.
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelector'", ImageView.class);
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelector = null;
    target.ivPdt = null;
    target.tvName = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.ivSub = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.rvRoot = null;

    this.target = null;
  }
}
