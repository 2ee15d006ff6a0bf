/*
 * Binds GuessingDetailActivity's web view field and attaches debounced click handlers that call
 * back() for rl_back and share() for iv_share. unbind() clears the field and detaches both
 * listeners through the views saved in backView and shareView.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class GuessingDetailActivity_ViewBinding<T extends GuessingDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  private View shareView;

  @UiThread
  public GuessingDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The layout must contain this id as a Tencent WebView, or this lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;

    // The saved views are nulled here, so unbind() must run only once.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
