/*
 * Wires the views of one mall home item into the thirteen view fields of
 * MallHomeViewBinder.ViewHolder, and clears them again. ButterKnife.bind, called in the holder's
 * constructor, finds this class by the holder's name and runs its constructor, which looks up each
 * id in the inflated item. unbind reverses that. The stored target is the only state: it is set on
 * construction and nulled by unbind, so unbind may run only once per binding.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.TopRoundImageView;

public class MallHomeViewBinder$ViewHolder_ViewBinding<T extends MallHomeViewBinder.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public MallHomeViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLarge = Utils.findRequiredViewAsType(source, R.id.iv_large, "field 'ivLarge'", TopRoundImageView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tvNameThree'", TextView.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy is checked and used for clearing before this.target is nulled at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLarge = null;
    target.ivOne = null;
    target.tvNameOne = null;
    target.tvPriceOne = null;
    target.ivTwo = null;
    target.tvNameTwo = null;
    target.tvPriceTwo = null;
    target.ivThree = null;
    target.tvNameThree = null;
    target.tvPriceThree = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;

    this.target = null;
  }
}
