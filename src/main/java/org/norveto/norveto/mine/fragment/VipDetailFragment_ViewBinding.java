/*
 * Binds VipDetailFragment's seven view fields to views found by id in the source, checking each
 * declared type and failing if any is missing. It also attaches a debouncing click listener on
 * tv_buyvip that calls onViewClicked. unbind nulls every field, removes the listener and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class VipDetailFragment_ViewBinding<T extends VipDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the listener it set.
   */
  private View tvBuyvip;

  @UiThread
  public VipDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", LinearLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    tvBuyvip = Utils.findRequiredView(source, R.id.tv_buyvip, "method 'onViewClicked'");
    // Debouncing ignores a click that comes right after another, so a fast double tap calls
    // onViewClicked once.
    tvBuyvip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.rlPrice = null;
    target.tvTittle = null;
    target.tvDesc = null;
    target.ivBg = null;
    target.tvSend = null;
    target.root = null;

    // Removing the listener lets the click no longer reach the fragment after its views are
    // released.
    tvBuyvip.setOnClickListener(null);
    tvBuyvip = null;

    this.target = null;
  }
}
