/*
 * Assigns VipOnlyFragment's webView from the web_view id under the given root and clears it on
 * unbind(). The type check uses the SDK WebView class imported here, so a plain
 * android.webkit.WebView in the layout fails.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;

public class VipOnlyFragment_ViewBinding<T extends VipOnlyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VipOnlyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind() runs again after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
