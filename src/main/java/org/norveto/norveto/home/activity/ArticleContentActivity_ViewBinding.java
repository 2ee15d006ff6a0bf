/*
 * Looks up views from an article screen's layout, stores them in fields of the target activity,
 * and routes clicks on six views to its like, favor, back, comment, buy and share methods. The
 * constructor does all lookups once; the private fields remember each clickable view so unbind can
 * detach its listener later. unbind relies on the constructor having filled every field, then
 * clears the target's fields and the listeners.
 */
package org.norveto.norveto.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ArticleContentActivity_ViewBinding<T extends ArticleContentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These hold the clicked views, including the four that have no target field, so unbind can
   * still reach them.
   */
  private View llLikeView;
  private View llFavorView;
  private View rlBackView;
  private View tvCommentView;
  private View tvBuyView;
  private View ivShareView;

  @UiThread
  public ArticleContentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails fast when the id is missing; the quoted text names the field in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'like'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "field 'llFavor' and method 'favor'");
    target.llFavor = Utils.castView(view, R.id.ll_favor, "field 'llFavor'", LinearLayout.class);
    llFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.favor();
      }
    });
    target.tvFavorNum = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tvFavorNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // Back, comment, buy and share are bound only to methods, so the view is kept just in this
    // binding.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    // The reference is read before super.unbind() so the nulling below uses the same target.
    T target = this.target;

    super.unbind();

    target.webView = null;
    target.llLike = null;
    target.llFavor = null;
    target.tvFavorNum = null;
    target.tvLikeNum = null;

    // Each anonymous listener holds the target, so removing it stops clicks from reaching an
    // unbound activity.
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llFavorView.setOnClickListener(null);
    llFavorView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
