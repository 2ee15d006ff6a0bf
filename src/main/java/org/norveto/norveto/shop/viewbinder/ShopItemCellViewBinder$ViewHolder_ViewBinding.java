/*
 * Binds the single picture view of a ShopItemCellViewBinder holder, and unbind clears it.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name. After unbind
 * both the view field and the target are null, and a second unbind throws.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class ShopItemCellViewBinder$ViewHolder_ViewBinding<T extends ShopItemCellViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopItemCellViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at row creation if the cell layout has no ImageView with this id.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    this.target = null;
  }
}
