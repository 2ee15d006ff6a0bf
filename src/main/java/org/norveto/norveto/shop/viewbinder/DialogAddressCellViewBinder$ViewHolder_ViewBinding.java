/*
 * Wires the six view fields of an address list cell holder to views in its layout, then releases
 * them. The constructor finds each view by id and casts it to its field's type, failing if the
 * layout lacks one. unbind nulls all six fields and then the target.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class DialogAddressCellViewBinder$ViewHolder_ViewBinding<T extends DialogAddressCellViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DialogAddressCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, so repeating unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDefaultAddress = null;
    target.tvName = null;
    target.tvTelephone = null;
    target.tvTag = null;
    target.tvDetailAddress = null;
    target.tvEdit = null;

    // Clearing the target last is what arms the guard above for any later call.
    this.target = null;
  }
}
