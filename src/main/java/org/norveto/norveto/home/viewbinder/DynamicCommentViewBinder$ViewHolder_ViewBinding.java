/*
 * Wires the comment row's views into DynamicCommentViewBinder.ViewHolder. The constructor looks up
 * each view by id in the inflated row and stores it in the holder's matching field. unbind later
 * nulls those fields, so the holder stops referencing the row's views. The holder fields are
 * package-visible, which lets this class in the same package assign them directly.
 */
package org.norveto.norveto.home.viewbinder;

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

public class DynamicCommentViewBinder$ViewHolder_ViewBinding<T extends DynamicCommentViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicCommentViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted field
    // name labels that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llCommentSecond = Utils.findRequiredViewAsType(source, R.id.ll_comment_second, "field 'llCommentSecond'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.tvContent = null;
    target.llCommentSecond = null;

    this.target = null;
  }
}
