/*
 * Binds ReleaseDynamicActivity's view fields to layout views by id and sends clicks on five views
 * (video, label, edit cover, back, release) to its onViewClicked. The constructor makes required
 * lookups for each view and wraps each click in a debouncing listener. unbind reverses this by
 * nulling the activity's fields and removing every listener it set.
 */
package org.norveto.norveto.theme.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ReleaseDynamicActivity_ViewBinding<T extends ReleaseDynamicActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View rlVideoView;

  private View rlLabelView;

  private View rlEditCoverView;

  private View rlBackView;

  private View tvReleaseView;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    // Debouncing drops rapid repeat taps before onViewClicked, so a double tap on release does not
    // start a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_label, "field 'rlLabel' and method 'onViewClicked'");
    target.rlLabel = Utils.castView(view, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    rlLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_cover, "field 'rlEditCover' and method 'onViewClicked'");
    target.rlEditCover = Utils.castView(view, R.id.rl_edit_cover, "field 'rlEditCover'", RelativeLayout.class);
    rlEditCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rlVideo = null;
    target.rvContainer = null;
    target.pb = null;
    target.tvTheme = null;
    target.etContent = null;
    target.ivVideo = null;
    target.rlLabel = null;
    target.rlEditCover = null;

    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlLabelView.setOnClickListener(null);
    rlLabelView = null;
    rlEditCoverView.setOnClickListener(null);
    rlEditCoverView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
