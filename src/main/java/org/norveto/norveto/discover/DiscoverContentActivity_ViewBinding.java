/*
 * Connects DiscoverContentActivity to its layout. The constructor finds each required view, stores
 * typed references in the activity's fields and wires debounced click listeners to its like,
 * favor, buy, back, comment and share methods. unbind reverses this by clearing those fields and
 * detaching every listener, so the views no longer call back into the activity.
 */
package org.norveto.norveto.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class DiscoverContentActivity_ViewBinding<T extends DiscoverContentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields keeps a view that got a click listener, so unbind can detach it later.
   */
  private View view2131231057;

  private View view2131231051;

  private View view2131231380;

  private View view2131231183;

  private View view2131231393;

  private View view2131231005;

  /**
   * Utils.findRequiredView throws if the layout lacks the id, and its message includes the
   * description string given here.
   */
  @UiThread
  public DiscoverContentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'like'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    view2131231057 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has
    // finished being handled, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "field 'llFavor' and method 'favor'");
    target.llFavor = Utils.castView(view, R.id.ll_favor, "field 'llFavor'", LinearLayout.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favor();
      }
    });
    // These views have no click handler, so only their typed references are stored.
    target.tvFavorNum = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tvFavorNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    view2131231380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * The target is captured before super.unbind and then used to clear its fields.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.llLike = null;
    target.llFavor = null;
    target.tvFavorNum = null;
    target.tvLikeNum = null;
    target.webView = null;

    // Detaching the listeners drops their references to the activity.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
  }
}
