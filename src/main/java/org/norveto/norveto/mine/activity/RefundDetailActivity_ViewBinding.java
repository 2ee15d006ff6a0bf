/*
 * Looks up each view field of RefundDetailActivity by id in the source hierarchy and wires click
 * handlers for the progress row and the back row; unbind later reverses all of this. Each lookup
 * is required, so a missing id or a view of the wrong type fails the constructor with an exception
 * naming the field. The two clickable views are also kept in fields here, so unbind can remove
 * their listeners. Both handlers are DebouncingOnClickListener, which ignores a second click that
 * arrives before the first has been handled, so a double tap does not open the progress page
 * twice.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View rlRetireProgressView;

  private View rlBackView;

  @UiThread
  public RefundDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.tvRetireState = Utils.findRequiredViewAsType(source, R.id.tv_retire_state, "field 'tvRetireState'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SelectableRoundedImageView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvRetireAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvRetireAction'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // One lookup serves both the rlRetireProgress field and the goRetireProgress click, so the
    // view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_retire_process, "field 'rlRetireProgress' and method 'goRetireProgress'");
    target.rlRetireProgress = Utils.castView(view, R.id.rl_retire_process, "field 'rlRetireProgress'", RelativeLayout.class);
    rlRetireProgressView = view;
    // Taps on the progress row always reach goRetireProgress, even when refresh has hidden it; a
    // GONE view simply cannot be tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRetireProgress();
      }
    });
    target.tvRetireMoney = Utils.findRequiredViewAsType(source, R.id.tv_retire_money, "field 'tvRetireMoney'", TextView.class);
    target.tvRetireReason = Utils.findRequiredViewAsType(source, R.id.tv_retire_reason, "field 'tvRetireReason'", TextView.class);
    target.tvRetireNote = Utils.findRequiredViewAsType(source, R.id.tv_retire_note, "field 'tvRetireNote'", TextView.class);
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.tvRetireText = Utils.findRequiredViewAsType(source, R.id.tv_retire_text, "field 'tvRetireText'", TextView.class);
    // The back row has no field in the activity and is looked up only to attach the click that
    // calls back.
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
    // The target is copied into a local before super.unbind runs, so the clearing below does not
    // depend on the base class's own reference.
    T target = this.target;

    super.unbind();

    // Clearing the fields and listeners means neither the activity nor its views hold on to each
    // other after unbind.
    target.tvRetireState = null;
    target.logo = null;
    target.tvOrderDesc = null;
    target.tvSize = null;
    target.tvSku = null;
    target.tvRetireAction = null;
    target.tvMoney = null;
    target.rlRetireProgress = null;
    target.tvRetireMoney = null;
    target.tvRetireReason = null;
    target.tvRetireNote = null;
    target.rvContainer = null;
    target.tvRetireText = null;

    rlRetireProgressView.setOnClickListener(null);
    rlRetireProgressView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
