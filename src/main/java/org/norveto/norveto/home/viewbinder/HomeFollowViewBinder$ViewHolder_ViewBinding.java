/*
 * Looks up each view of one follow-feed row by its layout id and stores it in the matching field
 * of the given holder. It can also clear those fields again later. The constructor fills all
 * nineteen fields from the source view. unbind nulls the same fields and drops its reference to
 * the holder, so it can succeed only once per binding.
 */
package org.norveto.norveto.home.viewbinder;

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
import org.norveto.norveto.widget.NineGridTestLayout;

public class HomeFollowViewBinder$ViewHolder_ViewBinding<T extends HomeFollowViewBinder.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are being filled. It becomes null after unbind, and a second unbind uses
   * that to detect it has already run.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup below searches only inside source, so source must be
   * the inflated row that owns these ids.
   */
  @UiThread
  public HomeFollowViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class, and the quoted field name goes into that error message. For example, if the
    // row lacked iv_head, construction would fail here before any later field is set.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.nineGridLayout = Utils.findRequiredViewAsType(source, R.id.nineGridLayout, "field 'nineGridLayout'", NineGridTestLayout.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.llLeaveMessage = Utils.findRequiredViewAsType(source, R.id.ll_leave_message, "field 'llLeaveMessage'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call through, because only this method clears the fields and
   * the holder reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field set in the constructor leaves the holder keeping no reference to the
    // row's views.
    target.ivHead = null;
    target.tvName = null;
    target.tvFocus = null;
    target.tvContent = null;
    target.tvOpen = null;
    target.nineGridLayout = null;
    target.tvTheme = null;
    target.tvMessageNum = null;
    target.llLeaveMessage = null;
    target.tvLikeNum = null;
    target.llLike = null;
    target.ivShare = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.ivLike = null;
    target.rlUserInfo = null;
    target.ivStar = null;
    target.tvStarNum = null;
    target.llStar = null;

    // Dropping the holder marks this binding as used up, which the null check above relies on.
    this.target = null;
  }
}
