/*
 * Binds the five view fields of a give-list row holder to views looked up by id in the row's view,
 * and clears them again on unbind. findRequiredViewAsType fails at construction if an id is absent
 * or the view has another type, and unbind nulls each field and the stored target.
 */
package org.norveto.norveto.theme.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.CommonCircleImageView;

public class GiveListViewBinder$ViewHolder_ViewBinding<T extends GiveListViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GiveListViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CommonCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGiveCount = Utils.findRequiredViewAsType(source, R.id.tv_give_count, "field 'tvGiveCount'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvGiveCount = null;
    target.tvFocus = null;
    target.rvRoot = null;

    this.target = null;
  }
}
