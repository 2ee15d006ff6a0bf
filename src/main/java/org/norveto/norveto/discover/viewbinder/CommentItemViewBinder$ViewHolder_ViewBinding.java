/*
 * Fills the view fields of CommentItemViewBinder.ViewHolder by looking up each id in the row view
 * and casting it to the expected type. unbind clears them again. All lookups happen eagerly in the
 * constructor. Unbind may run once: afterwards target is null and a second call throws.
 */
package org.norveto.norveto.discover.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class CommentItemViewBinder$ViewHolder_ViewBinding<T extends CommentItemViewBinder.ViewHolder> implements Unbinder {
  /**
   * Kept so unbind can null the fields; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public CommentItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from the layout
    // or has the wrong view type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llChildren = Utils.findRequiredViewAsType(source, R.id.ll_children, "field 'llChildren'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the holder from keeping the inflated views alive after
    // unbinding.
    target.avatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.llLike = null;
    target.ivLike = null;
    target.tvNum = null;
    target.llChildren = null;

    this.target = null;
  }
}
