/*
 * Connects VipDetailActivity to its layout. The constructor finds each required view in source,
 * casts it and stores it in the activity's fields, and attaches ButterKnife's
 * DebouncingOnClickListener to the three clickable views so that taps call navHome, navOnly and
 * back. The clickable views are also kept in private fields so unbind can detach their listeners,
 * including rl_back, which has no field on the activity. After unbind the activity's bound fields
 * are null, so nothing may touch them later.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class VipDetailActivity_ViewBinding<T extends VipDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View llVipHomeView;

  private View llVipMustView;

  private View rlBackView;

  @UiThread
  public VipDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_vip_home, "field 'llVipHome' and method 'navHome'");
    target.llVipHome = Utils.castView(view, R.id.ll_vip_home, "field 'llVipHome'", LinearLayout.class);
    llVipHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_must, "field 'llVipMust' and method 'navOnly'");
    target.llVipMust = Utils.castView(view, R.id.ll_vip_must, "field 'llVipMust'", LinearLayout.class);
    llVipMustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navOnly();
      }
    });
    target.toolBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'toolBack'", ImageView.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'toolTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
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
    // The target is read into a local first, so it stays available for clearing whatever
    // super.unbind() does to this.target.
    T target = this.target;
    super.unbind();

    target.llVipHome = null;
    target.llVipMust = null;
    target.toolBack = null;
    target.toolTitle = null;
    target.toolBar = null;

    llVipHomeView.setOnClickListener(null);
    llVipHomeView = null;
    llVipMustView.setOnClickListener(null);
    llVipMustView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
