package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class RetireProgressActivity_ViewBinding<T extends RetireProgressActivity> extends BaseActivity_ViewBinding<T> {
  private View tvSubmitView;

  private View rlBackView;

  @UiThread
  public RetireProgressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvRetireState = Utils.findRequiredViewAsType(source, R.id.tv_retire_state, "field 'tvRetireState'", TextView.class);
    target.tvRetireMoney = Utils.findRequiredViewAsType(source, R.id.tv_retire_money, "field 'tvRetireMoney'", TextView.class);
    target.tvRetireAccount = Utils.findRequiredViewAsType(source, R.id.tv_retire_account, "field 'tvRetireAccount'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    T target = this.target;
    super.unbind();

    target.tvRetireState = null;
    target.tvRetireMoney = null;
    target.tvRetireAccount = null;
    target.llContainer = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
