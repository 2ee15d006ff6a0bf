/*
 * Shows one product as an H5 page in an embedded web view, with a native bar for favouriting,
 * cart, buying, sharing and calling the store. onCreate configures the web view and loads the
 * goods detail page for goodsId with the stored token. It exposes this activity to the page's
 * scripts as "Android", then fetches the goods data to seed the favourite state, share title and
 * image, and store phone, and only after that requests a share link. Most actions first check for
 * a stored token and send the user to the "/mine/logo/page" route if there is none. The share
 * callbacks read fields filled by those asynchronous requests. EventBus registration between
 * onStart and onStop lets a coupon event close the coupon popup.
 */
package org.norveto.norveto.shop.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.CartDialogHelper;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ShareModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.StoreCouponModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.StoreCouponPopupWindow;

@Route(path = "/shop/pdt/detail/page")
public class ProductDetailActivity extends BaseActivity implements ShareDialogHelper.ShareCallListener {

    /**
     * Set by the autowired injector from the "goods_id" extra; it is used in the page URL and in
     * every goods, collect and share request below.
     */
    @Autowired(name = "goods_id")
    String goodsId;

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    private WebSettings webSettings;

    /**
     * Toggles the favourite state by calling uncollect or collect depending on isCollected. The
     * icon and flag change only in onSuccess, so a failed call leaves both as they were.
     */
    @OnClick(R.id.iv_favor)
    void favor() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // isCollected stays false until the goods request in onCreate returns, so a tap before
        // then always sends a collect call.
        if (isCollected) {
            HomeDataSource.userUnCollect(goodsId, "GOODS", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ivFavor.setSelected(false);
                    isCollected = false;
                }

                @Override
                public void onError(BaseResponse response) {
                    // A null error response shows no toast.
                    if (response == null) return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            HomeDataSource.userCollect(goodsId, "GOODS", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    ivFavor.setSelected(true);
                    isCollected = true;
                }

                @Override
                public void onError(BaseResponse response) {
                    if (response == null) return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    /**
     * Opens the cart route, but only for a user with a stored token.
     */
    @OnClick(R.id.ll_cart)
    void goCart() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/shop/cart/page").navigation();
    }

    /**
     * Fetches the goods again on every tap instead of reusing the data from onCreate, then opens
     * the inherited cart dialog in TYPE_CART mode with that data and the aff value.
     */
    @OnClick(R.id.tv_add_cart)
    void addCart() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }

        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel model) {
                // The response can arrive after the user has left; the dialog is shown only while
                // the activity is neither finishing nor destroyed.
                if (!isFinishing() && !isDestroyed())
                    setType(CartDialogHelper.TYPE_CART).setData(model.data).setAff(aff).show();
            }

            @Override
            public void onError(ProductDetailModel model) {
                if (model == null) return;
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Same flow as addCart, but opens the dialog in TYPE_BUY mode.
     */
    @OnClick(R.id.tv_buy)
    void buyBow() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }


        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel model) {
                if (!isFinishing() && !isDestroyed())
                    setType(CartDialogHelper.TYPE_BUY).setData(model.data).setAff(aff).show();
            }

            @Override
            public void onError(ProductDetailModel model) {
                if (model == null) return;
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The share dialog reads shareTitle, shareImg and shareUrl, which are only filled once the two
     * requests in onCreate have completed.
     */
    @OnClick(R.id.iv_share)
    void share() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        showShareDialog();
    }

    /**
     * phone is null until the goods data arrives with a store attached.
     */
    @OnClick(R.id.ll_communicate)
    void phone() {
        CommUtils.callPhone(phone);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        // JavaScript must stay enabled for both the H5 page and the "Android" bridge methods
        // below.
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Local file access is off, so the page can only reach network resources.
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each visit fetch the page from the network rather than serve a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                if (s != null) {
                    String lower = s.trim().toLowerCase();
                    if (lower.startsWith("http://") || lower.startsWith("https://")) {
                        CommUtils.loadInPlace(webView, Constant.H5, s);
                    }
                }
                return true;
            }
        });

        // goodsId and the stored token are joined into the query string without encoding.
        webView.loadUrl(Constant.H5 + "/goodsdetail?id=" + goodsId + "&token=" + SharePrefrenceUtils.getToken());
        // Makes every @JavascriptInterface method of this activity callable from page scripts as
        // Android.<method>.
        webView.addJavascriptInterface(this, "Android");




        // The server data here feeds the favourite icon, the share fields and the store phone, and
        // its success is what triggers the share-link request.
        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel model) {
                if (model != null && model.data != null) {
                    isCollected = model.data.isCollected;
                    ivFavor.setSelected(isCollected);
                    // Uses the first banner image as the share picture; the list is expected to
                    // hold at least one entry.
                    shareImg = model.data.bannerImgs.get(0);
                    shareTitle = model.data.name;
                    // DRAFT is checked before SOLDOUT, so at most one of the two toasts appears.
                    if (model.data.status.contains("DRAFT")) {
                        ToastUtils.toastShow("商品已下架");
                    } else if(model.data.status.contains("SOLDOUT")){
                        ToastUtils.toastShow("商品已售空");
                    }
                    if(model.data.store!=null) {
                        phone = model.data.store.phone;
                    }
                    // On success, this activity is registered as the share listener; a missing
                    // body or an error only sets shareUrl to "" and registers nothing here.
                    HomeDataSource.share("GOODS", goodsId, goodsId, new DataSourceCallBack<ShareModel>() {
                        @Override
                        public void onSuccess(ShareModel model) {
                            if (model != null && model.data != null) {
                                shareUrl = model.data.shareUrl;
                                setShareListener(ProductDetailActivity.this);
                            } else {
                                shareUrl = "";
                            }
                        }

                        @Override
                        public void onError(ShareModel model) {
                            shareUrl = "";
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }

            @Override
            public void onError(ProductDetailModel model) {
                if (model == null) return;
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * Keeps the base setup, then makes the status bar transparent with dark icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).init();
    }

    /**
     * 跳转优惠界面
     */
    private StoreCouponPopupWindow popupWindow;
    /**
     * Called by the page script with a store id; each call points the same popup at the new store
     * before showing it.
     */
    @JavascriptInterface
    public void pushToCoupon(String storeId) {
        Log.i("test","storeId="+storeId);
        // The page calls in on the web view's own thread; the popup is made and shown on the UI thread.
        runOnUiThread(() -> {
            if (popupWindow==null){
                popupWindow = new StoreCouponPopupWindow(this);
            }
            popupWindow.setStoreId(storeId);
            popupWindow.show();
        });
    }

    /**
     * 跳转店铺
     */
    @JavascriptInterface
    public void pushToShop(String shopId) {
        ARouter.getInstance().build("/shop/detail/page").withString("shop_id",shopId).navigation();
    }
    /**
     * 跳转商品详情
     */
    @JavascriptInterface
    public void pushToProduct(String goodsId) {
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id",goodsId).navigation();
    }
    /**
     * 跳转购买VIP
     */
    @JavascriptInterface
    public void pushToVIP(String token) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/mine/vip/page").navigation();
    }


    @Override
    public int layoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    //---share---
    String shareUrl,shareImg,shareTitle;
    String phone;
    boolean isCollected;
    /**
     * Injected from the "aff" extra and passed unchanged to the cart dialog on add-to-cart and
     * buy.
     */
    @Autowired(name = "aff")
    String aff;
    @Override
    public boolean enableShare() {
        return true;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareText() {
        return shareTitle + " - 来自「猩事物」" + shareUrl;
    }

    /**
     * The thumbnail URL is Constant.CDN followed by the banner path stored in shareImg.
     */
    @Override
    public UMWeb getWebUrl() {
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(new UMImage(this, Constant.CDN + shareImg));
        web.setTitle(shareTitle);
        web.setDescription("来自「猩事物」");
        return web;
    }

    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, Constant.CDN + shareImg);
    }

    /**
     * Copies shareUrl, which is "" if the share request failed.
     */
    @Override
    public void copy() {
        ClipData clipData = ClipData.newPlainText("", shareUrl);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.toastShow("链接复制成功");
    }

    /**
     * register here and unregister in onStop form a pair, so events are received only while the
     * activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();//注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();//解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any StoreCouponModel.Data posted while the activity is started closes the popup on the main
     * thread. This relies on pushToCoupon having created popupWindow first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCouponWindow(StoreCouponModel.Data couponModel) {
        popupWindow.dismiss();
    }
}
