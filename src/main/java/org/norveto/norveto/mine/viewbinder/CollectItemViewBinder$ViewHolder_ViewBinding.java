/*
 * Fills the four view fields of CollectItemViewBinder.ViewHolder from a row's view tree and nulls
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by name and calls
 * the (target, source) constructor.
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

public class CollectItemViewBinder$ViewHolder_ViewBinding<T extends CollectItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CollectItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image view must be a SelectableRoundedImageView; a missing id or a wrong class makes the
    // lookup throw IllegalStateException.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SelectableRoundedImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCancelFollow = Utils.findRequiredViewAsType(source, R.id.tv_cancel_follow, "field 'tvCancelFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is allowed only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvCancelFollow = null;

    // Releasing target lets the holder be collected and marks the binding as cleared.
    this.target = null;
  }
}
