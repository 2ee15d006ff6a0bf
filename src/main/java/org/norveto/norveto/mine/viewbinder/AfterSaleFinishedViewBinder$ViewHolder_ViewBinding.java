/*
 * Fills the six view fields of AfterSaleFinishedViewBinder.ViewHolder from a row's view tree and
 * nulls them again on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * the holder's class name with the _ViewBinding suffix, and the binding stays attached until
 * unbind is called once.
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

public class AfterSaleFinishedViewBinder$ViewHolder_ViewBinding<T extends AfterSaleFinishedViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleFinishedViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException, with
    // the quoted field name in the message.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // goodsLogo needs the view at R.id.sriv to be a SelectableRoundedImageView or a subclass of
    // it, otherwise the type check fails.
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
    // Repeated unbind calls throw, because the target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.goodsLogo = null;
    target.tvGoodsName = null;
    target.tvSkuValue = null;
    target.tvPrice = null;
    target.tvContact = null;

    // Clearing target releases the holder and marks this binding as spent.
    this.target = null;
  }
}
