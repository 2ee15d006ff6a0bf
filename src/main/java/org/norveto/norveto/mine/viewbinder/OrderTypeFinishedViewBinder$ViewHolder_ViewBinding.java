/*
 * Connects the six view fields of OrderTypeFinishedViewBinder.ViewHolder to views in the
 * finished-order row, and detaches them again. Several fields are found under ids that differ from
 * their names: goodsLogo under sriv, tvGoodsName under tv_title, tvSkuValue under tv_size and
 * tvContact under tv_contact_shop. unbind nulls every field and the target, and a repeated call
 * throws.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class OrderTypeFinishedViewBinder$ViewHolder_ViewBinding<T extends OrderTypeFinishedViewBinder.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder. It becomes null after unbind.
   */
  protected T target;

  @UiThread
  public OrderTypeFinishedViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The view with id sriv must be a SelectableRoundedImageView, or the typed lookup throws and
    // names goodsLogo in the message.
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'goodsLogo'", SelectableRoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSkuValue'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The end of the first unbind nulls target, which makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.goodsLogo = null;
    target.tvGoodsName = null;
    target.tvSkuValue = null;
    target.tvPrice = null;
    target.tvContact = null;

    // Clearing target stops this object from keeping the holder alive.
    this.target = null;
  }
}
