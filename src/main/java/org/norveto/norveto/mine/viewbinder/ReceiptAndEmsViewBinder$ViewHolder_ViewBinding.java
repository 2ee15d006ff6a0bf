/*
 * Binds the five text views of an address and order cell to the ViewHolder's fields by id. unbind
 * clears them so the holder no longer references them.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class ReceiptAndEmsViewBinder$ViewHolder_ViewBinding<T extends ReceiptAndEmsViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiptAndEmsViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw at construction, with the field name
    // in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind: once target is null, calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;

    this.target = null;
  }
}
