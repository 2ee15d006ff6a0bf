/*
 * Binds ShareRevenueFragment's rvContainer and llNoData fields to views found by id in the source,
 * and attaches a debouncing click listener on tv_share that calls target.share(). unbind nulls the
 * fields, removes that listener and drops the target. Because the target is null after the first
 * unbind, a second call throws IllegalStateException.
 */
package org.norveto.norveto.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class ShareRevenueFragment_ViewBinding<T extends ShareRevenueFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View tvShare;

  @UiThread
  public ShareRevenueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    tvShare = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
    // DebouncingOnClickListener ignores a click that comes right after another, so one double tap
    // does not send the buy-list request twice.
    tvShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContainer = null;
    target.llNoData = null;

    tvShare.setOnClickListener(null);
    tvShare = null;

    this.target = null;
  }
}
