/*
 * Finds the image, title, date and price views of a shared-link row in the source view and stores
 * them on the target holder. unbind sets the same fields back to null. It may be called only once
 * per instance.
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

public class ShareLinkCellItemViewBinder$ViewHolder_ViewBinding<T extends ShareLinkCellItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareLinkCellItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If any of these ids is missing or has the wrong view class, creating the row throws an
    // exception that names the field.
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPdt = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvPrice = null;

    // Clearing target here is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
