/*
 * Finds each view ShopDetailActivity needs by resource id, stores it in the activity's fields, and
 * wires the follow, back, sum and price views to the matching methods through debouncing click
 * listeners. Each clickable view is also kept in a field here so unbind can remove its listener.
 * unbind nulls the activity's view fields and detaches all four listeners, so after it runs the
 * activity holds no views and no view calls back into it.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener set on the tv_follow view.
   */
  private View view2131231435;

  private View view2131231230;

  private View view2131231217;

  private View view2131231183;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with an error naming the field if the view is missing from the layout or has the wrong
    // type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SelectableRoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'follow'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view2131231435 = view;
    // Debounced, so rapid repeat taps are dropped before they reach follow().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_sum, "field 'rlSum' and method 'sum'");
    target.rlSum = Utils.castView(view, R.id.rl_sum, "field 'rlSum'", RelativeLayout.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sum();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'price'");
    target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.price();
      }
    });
    // The back view has no field in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind so its fields can still be cleared
    // after the base call.
    T target = this.target;
    super.unbind();

    target.ivBg = null;
    target.logo = null;
    target.tvShopName = null;
    target.tvFollowNum = null;
    target.tvFollow = null;
    target.tvIntro = null;
    target.toolbar = null;
    target.rvContainer = null;
    target.rlSum = null;
    target.rlPrice = null;

    // Each listener captures the target activity, so clearing them stops the views from calling
    // into it or keeping it reachable.
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
