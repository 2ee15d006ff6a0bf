/*
 * Binds ShopClassifyActivity to its inflated layout. It assigns the refresh layout, banner and
 * recycler view fields and routes debounced clicks on rl_back to onViewClicked. It keeps that view
 * so unbind can clear the listener. Each required lookup throws if its id is missing from the
 * layout or has the wrong type.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;
import org.norveto.norveto.widget.RoundImageView;

public class ShopClassifyActivity_ViewBinding<T extends ShopClassifyActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  @UiThread
  public ShopClassifyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The target is read before super.unbind(), so its three view fields can still be nulled
   * afterwards, and the back button's listener is then removed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.refreshLayout = null;
    target.ivBanner = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
