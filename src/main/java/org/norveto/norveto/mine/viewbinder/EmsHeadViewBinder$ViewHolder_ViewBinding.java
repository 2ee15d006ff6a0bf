/*
 * Binds the logo image and four text views of an EmsHeadViewBinder holder by id, and releases them
 * on unbind so the holder no longer points at the views.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class EmsHeadViewBinder$ViewHolder_ViewBinding<T extends EmsHeadViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmsHeadViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from the layout or has
    // another view type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvExpName = Utils.findRequiredViewAsType(source, R.id.tv_exp_name, "field 'tvExpName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvStatus = null;
    target.tvExpName = null;
    target.tvOrderNum = null;
    target.tvPhone = null;

    this.target = null;
  }
}
