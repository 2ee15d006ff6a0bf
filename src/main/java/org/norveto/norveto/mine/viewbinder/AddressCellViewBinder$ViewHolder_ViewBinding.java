/*
 * Fills the six TextView fields of AddressCellViewBinder.ViewHolder from a row's view tree, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name plus the _ViewBinding suffix and calls its (target, source) constructor.
 * Each instance can be unbound only once.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class AddressCellViewBinder$ViewHolder_ViewBinding<T extends AddressCellViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddressCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // from source or the view is not a TextView, so the layout must contain all six ids.
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDefaultAddress = null;
    target.tvName = null;
    target.tvTelephone = null;
    target.tvTag = null;
    target.tvDetailAddress = null;
    target.tvEdit = null;

    // Dropping the reference lets the holder be collected, and it is what the null check above
    // uses to detect a cleared binding.
    this.target = null;
  }
}
