/*
 * Binds ProductDetailActivity to its inflated layout. It assigns the webView and ivFavor fields
 * and attaches debouncing click listeners that forward seven views to favor, back, goCart,
 * addCart, buyBow, share and phone. It keeps those views so unbind can detach their listeners and
 * clear the activity's fields. The required-view lookups throw if an id is missing from the layout
 * or has the wrong view type.
 */
package org.norveto.norveto.shop.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View favorView;
  private View backView;
  private View cartView;
  private View addCartView;
  private View buyView;
  private View shareView;
  private View communicateView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    View view;
    // One lookup serves both the ivFavor field and the favor click handler, so the view is cast to
    // ImageView after being found.
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'favor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favor();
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
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'goCart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'addCart'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buyBow'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyBow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_communicate, "method 'phone'");
    communicateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the activity's fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.webView = null;
    target.ivFavor = null;

    // Clearing each listener stops a late click from calling into an unbound activity.
    favorView.setOnClickListener(null);
    favorView = null;
    backView.setOnClickListener(null);
    backView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    communicateView.setOnClickListener(null);
    communicateView = null;
  }
}
