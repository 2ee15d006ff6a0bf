/*
 * Finds the image, title, price, share-count and status views of a shared-content row in the
 * source view and stores them on the target holder. unbind sets them back to null. A second unbind
 * fails because target is null by then.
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

public class ShareUserExpViewBinder$ViewHolder_ViewBinding<T extends ShareUserExpViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareUserExpViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold a SelectableRoundedImageView under this id; a missing view or any other
    // view class throws, with the field named in the message.
    target.selectableRoundedImageView = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'selectableRoundedImageView'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvSate = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvSate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of quietly setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectableRoundedImageView = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvShare = null;
    target.tvSate = null;

    // Releasing target means this binding no longer holds the holder or its views.
    this.target = null;
  }
}
