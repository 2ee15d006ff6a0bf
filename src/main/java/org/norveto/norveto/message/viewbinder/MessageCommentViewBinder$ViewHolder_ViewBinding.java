/*
 * Wires the views of a comment-message row into MessageCommentViewBinder.ViewHolder and later
 * detaches them. The constructor looks up ten views in the row by id and stores each one in the
 * matching holder field. unbind sets those same fields back to null and drops the holder, so it
 * can succeed only once per binding.
 */
package org.norveto.norveto.message.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class MessageCommentViewBinder$ViewHolder_ViewBinding<T extends MessageCommentViewBinder.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public MessageCommentViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view fails here with that field
    // in the message. Otherwise it would leave a null field that breaks later in onBindViewHolder.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CommonCircleImageView.class);
    target.tvTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_title_action, "field 'tvTitleAction'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // sign is kept as a plain View, so no typed lookup is needed.
    target.sign = Utils.findRequiredView(source, R.id.sign, "field 'sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.tvTitleAction = null;
    target.tvTime = null;
    target.ivPdt = null;
    target.tvContent = null;
    target.llComment = null;
    target.tvComment = null;
    target.tvTitle = null;
    target.rlRoot = null;
    target.sign = null;

    this.target = null;
  }
}
