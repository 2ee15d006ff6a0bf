/*
 * Fills the four view fields of a picked-media cell holder from the inflated cell by id and clears
 * them on unbind. A missing id or a view of the wrong class throws when the holder is built.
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
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class ExperienceImgViewBinder$ViewHolder_ViewBinding<T extends ExperienceImgViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExperienceImgViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sriv = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'sriv'", SelectableRoundedImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // rlRoot is looked up under the id root, not rl_root, and the view must be a RelativeLayout.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sriv = null;
    target.tvDuration = null;
    target.rlRoot = null;
    target.ivDelete = null;

    // With target cleared, any later unbind throws instead of writing to a released holder.
    this.target = null;
  }
}
