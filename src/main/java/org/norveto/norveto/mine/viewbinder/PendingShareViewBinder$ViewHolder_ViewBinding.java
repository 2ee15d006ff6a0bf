/*
 * Binds the eight view fields of PendingShareViewBinder.ViewHolder to their views in an inflated
 * row, and clears them again. The constructor runs when the holder calls ButterKnife.bind. It
 * looks up each id under the row and stores the typed view in the holder's field. unbind sets
 * those same fields back to null and drops the target.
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

public class PendingShareViewBinder$ViewHolder_ViewBinding<T extends PendingShareViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is not found under source, naming the quoted field in the
   * message. A layout lacking any of these ids therefore fails when the holder is built, not later
   * on bind.
   */
  @UiThread
  public PendingShareViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'goodsLogo'", SelectableRoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSkuValue'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.tvShopName = null;
    target.goodsLogo = null;
    target.tvGoodsName = null;
    target.tvSkuValue = null;
    target.tvPrice = null;
    target.ivOrderState = null;
    target.tvDelete = null;
    target.tvShare = null;

    this.target = null;
  }
}
