/*
 * Connects AddressActivity's layout to its three view fields and click handlers. Two separate
 * buttons both forward to addAddress, and the back row forwards to back. Each clicked view is
 * stored so unbind can detach its listener, and unbind also clears the activity's fields.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends BaseActivity_ViewBinding<T> {
  private View addAddressView;

  private View createAddressView;

  private View backView;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all three views.
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'rlNoAddress'", RelativeLayout.class);
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'addAddress'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    // This second, distinct view for the same handler keeps its own field so that unbind removes
    // both listeners.
    view = Utils.findRequiredView(source, R.id.tv_create_address, "method 'addAddress'");
    createAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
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
    // The target is kept before super.unbind() so its fields can still be nulled below.
    T target = this.target;
    super.unbind();

    target.rvContainer = null;
    target.rlNoAddress = null;
    target.addressContainer = null;

    // Removing the listeners drops their hold on the target. The views are nulled, so unbind is
    // meant to run only once.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    createAddressView.setOnClickListener(null);
    createAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
