/*
 * Binds WithDrawDetailActivity. The constructor stores the seven views the activity declares (two
 * balance labels, four inputs and the code button). It also attaches debounced click listeners to
 * tv_code, tv_all_withdraw, tv_confirm and rl_back, which call getCode, allWithDraw, confirm and
 * back. Those four clickable views are held in private fields so unbind can detach them; only
 * tv_code is also an activity field. unbind clears every field it set, so the activity cannot
 * reach its views afterwards.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class WithDrawDetailActivity_ViewBinding<T extends WithDrawDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View tvCodeView;

  private View tvAllWithdrawView;

  private View tvConfirmView;

  private View rlBackView;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup throws if the id is absent, so the layout must contain every one of these ids.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCanWithDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_num, "field 'tvCanWithDrawNum'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'editText'", EditText.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tv_code is fetched once and serves both as the tvCode field and as the click target for
    // getCode.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'allWithDraw'");
    tvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allWithDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after super.unbind().
    T target = this.target;
    super.unbind();

    target.tvBalance = null;
    target.tvCanWithDrawNum = null;
    target.editText = null;
    target.etAlipay = null;
    target.etCode = null;
    target.etName = null;
    target.tvCode = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
