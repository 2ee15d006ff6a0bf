/*
 * Wires the views of a personal info cell into a ViewHolder's fields by resource id, and lets them
 * be cleared again. The constructor fills every field from the given source view. unbind nulls
 * each field and drops the stored target.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PersonalInfoCellItemViewBinder$ViewHolder_ViewBinding<T extends PersonalInfoCellItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalInfoCellItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found in the source or the view has a different type.
    // The quoted field name appears in that error message.
    target.selectableRoundedImageView = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'selectableRoundedImageView'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViewCnt = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvViewCnt'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectableRoundedImageView = null;
    target.tvTitle = null;
    target.tvViewCnt = null;
    target.tvLikeNum = null;
    target.llLike = null;

    this.target = null;
  }
}
