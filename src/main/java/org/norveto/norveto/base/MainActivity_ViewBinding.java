/*
 * Fills MainActivity's tabs list with the five tab views in a fixed order and routes each one's
 * clicks to onTab, on top of the base binding.
 */
package org.norveto.norveto.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  private View[] tabViews;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);
    target.tabs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_discover, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_gold, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tabs'", TextView.class));
    // A separate array of the views is kept because unbind sets target.tabs to null but still has
    // to clear each listener.
    tabViews = target.tabs.toArray(new View[0]);
    for (View view : tabViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // castParam checks that the clicked view is a TextView before it is passed to onTab.
          target.onTab(Utils.castParam(p0, "doClick", 0, "onTab", 0, TextView.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared whatever super.unbind()
    // does to this.target.
    T target = this.target;
    super.unbind();
    target.tabs = null;
    for (View view : tabViews) {
      view.setOnClickListener(null);
    }
    tabViews = null;
  }
}
