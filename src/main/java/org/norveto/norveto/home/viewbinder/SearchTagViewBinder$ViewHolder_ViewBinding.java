/*
 * Binds a search-tag view holder's clean icon and tag widget to the views found by id in the given
 * source view, and nulls them again on unbind. The constructor fills the fields; unbind clears the
 * stored target, so a second unbind throws.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.widget.SearchTag;

public class SearchTagViewBinder$ViewHolder_ViewBinding<T extends SearchTagViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchTagViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.searchTag = Utils.findRequiredViewAsType(source, R.id.searchTag, "field 'searchTag'", SearchTag.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the last step below nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClean = null;
    target.searchTag = null;

    this.target = null;
  }
}
