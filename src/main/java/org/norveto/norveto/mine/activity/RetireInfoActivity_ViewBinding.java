/*
 * Wires RetireInfoActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's field, and attaches debounced click listeners that call submit,
 * selectCompany and back. The three clicked views are kept here so unbind can detach their
 * listeners; unbind then nulls them and the activity's view fields. unbind relies on the
 * constructor having stored those views.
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
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class RetireInfoActivity_ViewBinding<T extends RetireInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove its listener.
   */
  private View submitView;

  private View emsCompanyView;

  private View backView;

  @UiThread
  public RetireInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The description string names the field in the error thrown when the view is missing or has
    // another type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SelectableRoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.tvRetireMoney = Utils.findRequiredViewAsType(source, R.id.tv_retire_money, "field 'tvRetireMoney'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.etEmsNumber = Utils.findRequiredViewAsType(source, R.id.et_ems_number, "field 'etEmsNumber'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    submitView = view;
    // The debouncing listener drops a click that comes before the main thread has moved past the
    // previous one, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ems_company, "method 'selectCompany'");
    emsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind runs, so the clearing below does not depend
    // on this.target afterwards.
    T target = this.target;
    super.unbind();

    target.logo = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.tvNum = null;
    target.tvSumPrice = null;
    target.tvRetireMoney = null;
    target.tvCompany = null;
    target.etEmsNumber = null;
    target.tvAddress = null;

    // Removing the listeners means the views no longer refer to the activity through the click
    // handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    emsCompanyView.setOnClickListener(null);
    emsCompanyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
