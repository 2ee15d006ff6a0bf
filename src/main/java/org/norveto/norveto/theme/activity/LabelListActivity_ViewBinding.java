/*
 * Connects LabelListActivity's RecyclerView field to its layout and sends taps on the back view to
 * onViewClicked(). The lookups throw if a view is missing. unbind nulls the field and removes the
 * listener.
 */
package org.norveto.norveto.theme.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class LabelListActivity_ViewBinding<T extends LabelListActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  @UiThread
  public LabelListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;

    // Removing the listener lets the view no longer refer back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
