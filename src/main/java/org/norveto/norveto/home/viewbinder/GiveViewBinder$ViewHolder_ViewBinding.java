/*
 * Looks up the avatar view iv_head in the inflated row and stores it in
 * GiveViewBinder.ViewHolder's ivHead field. unbind later clears that field and the target.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class GiveViewBinder$ViewHolder_ViewBinding<T extends GiveViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiveViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;

    this.target = null;
  }
}
