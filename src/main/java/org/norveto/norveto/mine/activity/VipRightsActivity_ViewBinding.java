/*
 * Binds VipRightsActivity. The constructor looks up tab_layout, view_pager and btn_buy in source
 * and stores them on the activity, then attaches debounced click listeners so btn_buy calls onBuy
 * and rl_back calls onBack. unbind nulls those three fields and detaches both listeners through
 * the views kept in btnBuyView and rlBackView. rl_back has no field on the activity, so it is held
 * here only for that purpose.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class VipRightsActivity_ViewBinding<T extends VipRightsActivity> extends BaseActivity_ViewBinding<T> {
  private View btnBuyView;

  private View rlBackView;

  @UiThread
  public VipRightsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click method; the description names both for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.viewPager = null;
    target.btnBuy = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
