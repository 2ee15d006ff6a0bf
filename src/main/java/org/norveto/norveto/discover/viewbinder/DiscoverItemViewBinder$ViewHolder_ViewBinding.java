/*
 * Finds each view of a discover feed cell by id in the inflated source and stores it in the
 * matching ViewHolder field, then nulls those fields again in unbind. Each lookup goes through
 * ButterKnife's Utils. It throws if the id is absent from the layout or, for the typed lookups, if
 * the view is not of the requested class. A layout change that drops or retypes one of these ids
 * therefore fails as soon as the holder is built, not later when the field is used.
 */
package org.norveto.norveto.discover.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class DiscoverItemViewBinder$ViewHolder_ViewBinding<T extends DiscoverItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.selectableRoundedImageView = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'selectableRoundedImageView'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'userAvatar'", CommonCircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvFavorNum = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tvFavorNum'", TextView.class);
    // The like tap area is looked up without a type, so a view of any class with this id is
    // accepted.
    target.likeClick = Utils.findRequiredView(source, R.id.click, "field 'likeClick'");
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVideo = null;
    target.selectableRoundedImageView = null;
    target.tvTitle = null;
    target.userAvatar = null;
    target.tvUserName = null;
    target.tvFavorNum = null;
    target.likeClick = null;
    target.ivLike = null;
    target.rlMedia = null;

    this.target = null;
  }
}
