/*
 * Wires the three view fields of a cart recommendation cell holder to views in its layout, then
 * releases them. The constructor finds each view by id and casts it to its field's type, failing
 * if the layout lacks one. unbind nulls each field and then the target.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class CartRecommendViewBinder$ViewHolder_ViewBinding<T extends CartRecommendViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartRecommendViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pdtImg = Utils.findRequiredViewAsType(source, R.id.pdt_img, "field 'pdtImg'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdtImg = null;
    target.tvTitle = null;
    target.tvPrice = null;

    this.target = null;
  }
}
