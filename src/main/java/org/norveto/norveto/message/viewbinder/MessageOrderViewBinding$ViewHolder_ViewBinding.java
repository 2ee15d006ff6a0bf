/*
 * ButterKnife binding for an order notice row's holder. The constructor looks up four views by id,
 * checks their types and assigns them to the holder's fields. unbind nulls those fields and the
 * target, so a second unbind throws instead of passing silently.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class MessageOrderViewBinding$ViewHolder_ViewBinding<T extends MessageOrderViewBinding.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageOrderViewBinding$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, and the error quotes the field name given
    // in the string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read once so its null check and the field clearing below use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivPdt = null;

    // Clearing target is what makes a later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
