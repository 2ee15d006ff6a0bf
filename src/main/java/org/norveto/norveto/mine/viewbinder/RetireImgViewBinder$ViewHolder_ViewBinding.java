/*
 * Binds the image and root layout of an image grid cell to the ViewHolder by id, and clears both
 * on unbind.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class RetireImgViewBinder$ViewHolder_ViewBinding<T extends RetireImgViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RetireImgViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sriv = Utils.findRequiredViewAsType(source, R.id.sriv, "field 'sriv'", SelectableRoundedImageView.class);
    // The root layout is found under the id root and must be a RelativeLayout, or the lookup
    // throws.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sriv = null;
    target.rlRoot = null;

    this.target = null;
  }
}
