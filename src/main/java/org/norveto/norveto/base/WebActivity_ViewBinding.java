/*
 * Wires WebActivity's views after the base binding: it looks up the required web_view as a WebView
 * and hooks rl_back to back() through a debouncing listener that drops rapid repeat taps. unbind
 * nulls webView and detaches and forgets that listener, which captures the activity.
 */
package org.norveto.norveto.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;

public class WebActivity_ViewBinding<T extends WebActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231183;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    super.unbind();

    target.webView = null;

    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
