/*
 * Binds a GiveGoldDialog to its views. The constructor stores the count label, the three option
 * labels and the three option images into the dialog's fields. It then attaches click listeners to
 * the images, the close area and the give button, and every listener forwards to the dialog's
 * onViewClicked. The binding keeps its own references to the five clickable views so unbind can
 * detach their listeners after clearing the dialog's fields. unbind may run only once.
 */
package org.norveto.norveto.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;

public class GiveGoldDialog_ViewBinding<T extends GiveGoldDialog> implements Unbinder {
  protected T target;

  /**
   * These references exist so unbind can reach the clickable views; the close area and give button
   * have no field on the dialog.
   */
  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View rlCloseView;

  private View tvGiveView;

  @UiThread
  public GiveGoldDialog_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The view is looked up once and reused for both the field and the listener, and the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here; the dialog keeps no field for the close area.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "method 'onViewClicked'");
    tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    // Removing each listener means the views no longer reference this binding, and through it the
    // dialog.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;

    this.target = null;
  }
}
