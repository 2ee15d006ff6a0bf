/*
 * Connects AboutUsActivity's layout to its tvVersion field and its six click handlers. The
 * constructor looks up each required view, keeps it, and attaches a listener that forwards to the
 * matching activity method. unbind reverses every step. The stored view fields exist only so
 * unbind can detach those listeners, so each handler needs one field and one matching line in
 * unbind.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  private View versionUpdateView;

  private View introView;

  private View agreementView;

  private View weixinView;

  private View privacyView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    // The base binding handles the parent activity's views; this class adds only AboutUsActivity's
    // own.
    super(target, source);

    // Throws if the layout lacks tv_version or it is not a TextView; the quoted text names the
    // field in that error message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, so a quick double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'versionUpdate'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduction, "method 'intro'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intro();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'weixin'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the activity's field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvVersion = null;

    // Detaching each listener drops its reference to the target. The views are nulled here, so
    // unbind is meant to run once; a second call would throw.
    backView.setOnClickListener(null);
    backView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    introView.setOnClickListener(null);
    introView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
