/*
 * Finds the root layout, name, phone, address and selector views of an address row in the source
 * view and stores them on the target holder. unbind sets them back to null, and it may run only
 * once per instance.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class VipAddressViewBinder$ViewHolder_ViewBinding<T extends VipAddressViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VipAddressViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // root must be a RelativeLayout; if the view is missing or of another class, the lookup throws
    // with the field named in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivSelector = null;

    // Setting target to null drops the reference to the holder, which is also what the check above
    // relies on.
    this.target = null;
  }
}
