/*
 * Connects EditCoverActivity's view fields to the views in its layout and sends taps on the done
 * and back views to done() and back(). Click listeners absorb rapid repeat taps. unbind detaches
 * both listeners and nulls the fields, so the activity must not touch its views afterwards.
 */
package org.norveto.norveto.theme.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class EditCoverActivity_ViewBinding<T extends EditCoverActivity> extends BaseActivity_ViewBinding<T> {
  private View doneView;

  private View backView;

  @UiThread
  public EditCoverActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if its id is missing from the layout or has another view type.
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llFrames = Utils.findRequiredViewAsType(source, R.id.ll_frames, "field 'llFrames'", LinearLayout.class);
    target.rlFrames = Utils.findRequiredViewAsType(source, R.id.rl_frames, "field 'rlFrames'", RelativeLayout.class);
    target.ivTouch = Utils.findRequiredViewAsType(source, R.id.iv_touch, "field 'ivTouch'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'done'");
    // Kept so unbind can remove the listener it set.
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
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
    T target = this.target;

    super.unbind();

    target.rlProgress = null;
    target.ivSelect = null;
    target.llFrames = null;
    target.rlFrames = null;
    target.ivTouch = null;

    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
