/*
 * Connects RequestRefundActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. For the four clickable views it installs a debouncing listener that calls the matching
 * activity method, and it keeps those views in fields so unbind can detach their listeners later.
 * unbind nulls every view field and removes every listener, so the activity must not touch those
 * views afterwards.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class RequestRefundActivity_ViewBinding<T extends RequestRefundActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131231222;

  private View view2131231574;

  private View view2131231221;

  private View view2131231183;

  @UiThread
  public RequestRefundActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each view that carries both a field and a click method, and for the back row.
    View view;
    // Each required lookup fails with an error naming the quoted field if its id is missing from
    // the layout.
    target.tvRetireType = Utils.findRequiredViewAsType(source, R.id.tv_retire_type_content, "field 'tvRetireType'", TextView.class);
    target.llReturnMoney = Utils.findRequiredViewAsType(source, R.id.ll_return_money, "field 'llReturnMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_return_reason, "field 'rlReturnReason' and method 'moneyReason'");
    target.rlReturnReason = Utils.castView(view, R.id.rl_return_reason, "field 'rlReturnReason'", RelativeLayout.class);
    view2131231222 = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap on a row or on submit calls
    // the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moneyReason();
      }
    });
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_tag, "field 'tvDesc'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.ivPdt = Utils.findRequiredViewAsType(source, R.id.iv_pdt, "field 'ivPdt'", ImageView.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvGoodTitle'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.tvRetireMoney = Utils.findRequiredViewAsType(source, R.id.tv_retire_money_content, "field 'tvRetireMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_retire_type, "field 'rlRetireType' and method 'selectType'");
    target.rlRetireType = Utils.castView(view, R.id.rl_retire_type, "field 'rlRetireType'", RelativeLayout.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    // The back row binds only a click method, so no field is set for it.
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
    // The target is captured in a local before super.unbind() runs, and the field clearing below
    // uses that local.
    T target = this.target;
    super.unbind();

    target.tvRetireType = null;
    target.llReturnMoney = null;
    target.rlReturnReason = null;
    target.tvReturnReason = null;
    target.etDesc = null;
    target.tvDesc = null;
    target.rvContainer = null;
    target.ivPdt = null;
    target.tvGoodTitle = null;
    target.tvSku = null;
    target.tvNum = null;
    target.tvSumMoney = null;
    target.tvRetireMoney = null;
    target.tvSubmit = null;
    target.rlRetireType = null;

    // Listeners are removed so these views no longer hold callbacks into the activity.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
