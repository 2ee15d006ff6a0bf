/*
 * Wires the views of a like-or-collect message row into MessageFavorViewBinder.ViewHolder and
 * later detaches them. The constructor looks up nine views by id into the holder's fields. unbind
 * nulls those same fields and drops the holder, so it can succeed only once.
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

public class MessageFavorViewBinder$ViewHolder_ViewBinding<T extends MessageFavorViewBinder.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run, so a later unbind throws instead of clearing twice.
   */
  protected T target;

  @UiThread
  public MessageFavorViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CommonCircleImageView.class);
    target.tvTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_title_action, "field 'tvTitleAction'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The rlRoot field is found under R.id.root, not rl_root as in the comment row, so this
    // layout's root must carry that id.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    target.sign = Utils.findRequiredView(source, R.id.sign, "field 'sign'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Every field is cleared, so the holder keeps no view references after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.tvTitleAction = null;
    target.tvTime = null;
    target.ivPdt = null;
    target.tvContent = null;
    target.llComment = null;
    target.tvComment = null;
    target.rlRoot = null;
    target.sign = null;

    this.target = null;
  }
}
