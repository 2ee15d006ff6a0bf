/*
 * Fills the seven view fields of AfterSaleRetiringViewBinder.ViewHolder from a row's view tree and
 * nulls them again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus _ViewBinding and calls the (target, source) constructor, so the field
 * names here must match those declared in the holder.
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
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class AfterSaleRetiringViewBinder$ViewHolder_ViewBinding<T extends AfterSaleRetiringViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleRetiringViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the view has the wrong class.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'goodsLogo'", SelectableRoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSkuValue'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ivOrderState only needs a plain ImageView, unlike goodsLogo, which must be a
    // SelectableRoundedImageView.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact_shop, "field 'tvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.goodsLogo = null;
    target.tvGoodsName = null;
    target.tvSkuValue = null;
    target.tvPrice = null;
    target.ivOrderState = null;
    target.tvContact = null;

    // Setting target to null frees the holder and is the signal the check above relies on.
    this.target = null;
  }
}
