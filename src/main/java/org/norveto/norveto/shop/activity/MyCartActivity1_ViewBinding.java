/*
 * Connects MyCartActivity1 to its layout. The constructor looks up each required view by id in
 * source and stores it in the matching target field. It also attaches debouncing click listeners
 * that call cartOrder, delete, manageClick, all and back on the target. The five clickable views
 * are kept in fields so unbind can detach their listeners, and unbind then nulls the eleven view
 * fields on the target. A view that is missing, or of the wrong type, makes the lookup throw an
 * exception whose message uses the description string.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class MyCartActivity1_ViewBinding<T extends MyCartActivity1> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View payClickView;

  private View deleteClickView;

  private View manageClickView;

  private View allSelectClickView;

  private View backClickView;

  @UiThread
  public MyCartActivity1_ViewBinding(T target, View source) {
    super(target, source);

    // Reused for each clickable lookup; for tv_pay, tv_delete and manage_click the same view
    // serves as both the target field and the click source.
    View view;
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'cartOrder'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payClickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls cartOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_click, "field 'manageClick' and method 'manageClick'");
    target.manageClick = view;
    manageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageClick();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tvNoCart is bound from the activity layout here.
    target.tvNoCart = Utils.findRequiredViewAsType(source, R.id.tv_no_cart, "field 'tvNoCart'", TextView.class);
    // all_select and rl_back have no target field, only a method, so just the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.all_select, "method 'all'");
    allSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the fields below are cleared on the
    // same object whatever the base call does to this.target.
    T target = this.target;
    super.unbind();

    target.rvContainer = null;
    target.tvManage = null;
    target.ivAll = null;
    target.llPay = null;
    target.llDelete = null;
    target.tvSumPrice = null;
    target.tvPay = null;
    target.tvDelete = null;
    target.manageClick = null;
    target.rlBottom = null;
    target.tvNoCart = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // target through them.
    payClickView.setOnClickListener(null);
    payClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    manageClickView.setOnClickListener(null);
    manageClickView = null;
    allSelectClickView.setOnClickListener(null);
    allSelectClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
