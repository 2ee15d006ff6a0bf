/*
 * Binds the theme detail screen's views into fields of the target activity and connects three
 * clickable views to its methods, on top of the base binding done by the superclass. The
 * constructor looks every view up in the given source view and must run on the UI thread. unbind
 * undoes each step: it clears the target's fields and detaches every listener it set.
 */
package org.norveto.norveto.home.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ThemeDetailActivity_ViewBinding<T extends ThemeDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three views are kept only so that unbind can detach the click listener set on each one.
   */
  private View ivReleaseView;
  private View rlShareCloseView;
  private View rlShareOpenView;

  @UiThread
  public ThemeDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails at once when the id is missing from the layout or the view has
    // another type, so the layout and these fields must change together.
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvTitleClose = Utils.findRequiredViewAsType(source, R.id.tv_title_close, "field 'tvTitleClose'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onViewClicked'");
    ivReleaseView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so one tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_close, "method 'share'");
    rlShareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Both share views lead to the same share method on the target.
    view = Utils.findRequiredView(source, R.id.rl_share_open, "method 'share'");
    rlShareOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below can still be
    // cleared on it.
    T target = this.target;
    super.unbind();

    target.tvFocus = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.tvTitleClose = null;

    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    rlShareCloseView.setOnClickListener(null);
    rlShareCloseView = null;
    rlShareOpenView.setOnClickListener(null);
    rlShareOpenView = null;
  }
}
