/*
 * Binds the view holder's eight widget fields to views found by id inside an item's root view, and
 * clears them again on unbind. The constructor does every lookup at once. A layout that lacks any
 * of these ids, or has a view of another type under one, fails when the holder is built, with a
 * message naming the field.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.PileLayout;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class HomeCellItemViewBinder$ViewHolder_ViewBinding<T extends HomeCellItemViewBinder.ViewHolder> implements Unbinder {
  /**
   * Kept so that unbind can reach the same holder. It is null after unbind, which marks the
   * binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeCellItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectableRoundedImageView = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'selectableRoundedImageView'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the holder from keeping references to the views after unbinding.
    target.selectableRoundedImageView = null;
    target.tvTitle = null;
    target.pileLayout = null;
    target.tvShareNum = null;
    target.tvGood = null;
    target.tvLike = null;
    target.llLike = null;
    target.tvCategory = null;

    this.target = null;
  }
}
