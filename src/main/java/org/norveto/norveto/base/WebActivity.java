/*
 * Shows a web page in an embedded WebView and lets the page's JavaScript call back into the app
 * through this activity, exposed to scripts as "Android". The page address and toolbar title come
 * from router-injected fields, and url must already hold its value when init runs because it is
 * loaded straight away. Bridge methods that act for a user first check for a stored token and
 * route to the login page when it is empty. The remaining work is routing to product, profile or
 * comment screens, calling follow, unfollow or goods services, or opening the share dialog with
 * data parsed from the page.
 */
package org.norveto.norveto.base;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.norveto.norveto.R;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/base/web/page")
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    private WebSettings webSettings;

    @Autowired(name = "url")
    String url;

    @Autowired(name = "title")
    String title;

    @Autowired(name = "aff")
    String aff;

    @Autowired(name = "id")
    String id;

    /**
     * Fallback for aff in buyItem when aff is null or empty.
     */
    String detailAff;

    private String shareTitle = "猩事物";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Sets the WebView up for script-driven pages (JavaScript, DOM storage, popups, zoom, wide
     * viewport) and installs a client that routes every link through loadInPlace and cancels on
     * certificate errors. It then loads url and registers the bridge.
     */
    private void init() {
        webSettings = webView.getSettings();
        // Keeps the WebView from offering to store form passwords.
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Puts no size limit on the app cache enabled above.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Page loads skip the HTTP cache and go to the network, while app cache and DOM storage
        // stay on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 本站链接在当前webview里跳转，其它站点的链接交给浏览器
                CommUtils.loadInPlace(webView, WebActivity.this.url, url);
                // Returning true stops the WebView from navigating by itself, so each link depends
                // on loadInPlace to load it or hand it off. WebActivity.this.url is needed because
                // the parameter url shadows the field.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }
        });

        webView.loadUrl(url);
        // Every @JavascriptInterface method of this activity becomes callable from page scripts as
        // Android.methodName(...).
        webView.addJavascriptInterface(this, "Android");
    }

    /**
     * Opens the comment list for the activity's injected id field. Without a stored token it opens
     * the login route and stops.
     */
    @JavascriptInterface
    public void commentList(String value) {
        // A null or empty token counts as signed out; TextUtils.isEmpty covers both cases. The
        // same check guards the other user actions below.
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        ARouter.getInstance().build ( "/discover/comment/list/page" ).withString("id", id).navigation();
    }

    /**
     * Fetches goods details for the given id and, on success, opens the cart dialog in buy mode
     * with those details and an aff value. Requires a stored token, else routes to login.
     */
    @JavascriptInterface
    public void buyItem(String id) {
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        ShopDataSource.getGoods(id, new DataSourceCallBack<ProductDetailModel>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ProductDetailModel data) {
                // The response can arrive after the user has left, and showing a dialog on a
                // finishing or destroyed activity fails, so it stops here.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                String affStr;

                // Example: launched with aff "abc", the dialog gets "abc"; launched with no aff
                // extra or an empty one, it gets detailAff.
                if(TextUtils.isEmpty(aff)) {
                    affStr = detailAff;
                } else {
                    affStr = aff;
                }

                setType(CartDialogHelper.TYPE_BUY).setData(data.data).setAff(affStr).show();
            }

            @Override
            public void onError(ProductDetailModel error) {
                ToastUtils.toastShow(error.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens the personal page for the given user id, sent as the id extra; requires a token.
     */
    @JavascriptInterface
    public void pushToUserInfo(String id) {
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        ARouter.getInstance().build ( "/personal/main/page" ).withString("id", id).navigation();
    }

    /**
     * Opens product details with goods_id only; there is no token check, so signed-out users can
     * reach it.
     */
    @JavascriptInterface
    public void pushToProduct(String id) {
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", id).navigation();
    }

    /**
     * Like pushToProduct, but also sends the page-supplied aff as the aff extra.
     */
    @JavascriptInterface
    public void pushToProduct2(String id, String aff) {
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", id).withString("aff", aff).navigation();
    }


    /**
     * Calls the follow service for the given user id and shows a toast on success; requires a
     * token.
     */
    @JavascriptInterface
    public void followUser(String id) {
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        MineDataSource.follow(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.toastShow("关注成功");
            }

            @Override
            public void onError(BaseResponse error) {
                // A null error carries no message, so nothing is shown.
                if (error == null) {
                    return;
                }
                ToastUtils.toastShow(error.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Ends the page with result code 10000 so a caller that started it for a result can tell this
     * exit apart. Both steps are posted to the UI thread.
     */
    @JavascriptInterface
    public void pushToDynamic() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result must be set before finish, or the caller receives the default result.
                setResult(10000);
                finish();
            }
        });
    }

    /**
     * Mirror of followUser using the unfollow service.
     */
    @JavascriptInterface
    public void unfollowUser(String id) {

        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        MineDataSource.unFollow(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.toastShow("取消关注成功");
            }

            @Override
            public void onError(BaseResponse error) {
                ToastUtils.toastShow(error.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Parses the page's JSON into a ShareBean and gives the share dialog helper a listener that
     * serves title, text, web link, image and a copy action from that bean. It then shows the
     * dialog on the UI thread; requires a token.
     */
    @JavascriptInterface
    public void share(String shareBean) {
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance().build ( "/mine/logo/page" ).navigation();
            return ;
        }

        Gson gson = new Gson();
        // Gson fills only the ShareBean fields whose names match JSON keys; missing keys leave
        // their fields at defaults.
        final ShareBean bean = gson.fromJson(shareBean, ShareBean.class);

        // The listener is replaced on each call, so the dialog always shares the most recently
        // parsed bean.
        shareDialogHelper.setShareListener(new ShareDialogHelper.ShareCallListener() {
            @Override
            public String getShareTitle() {
                return bean.getTitle();
            }

            @Override
            public String getShareText() {
                return bean.getContent();
            }

            @Override
            public UMWeb getWebUrl() {
                // The link is the share target; thumbnail, title and description all come from the
                // same bean.
                UMWeb web = new UMWeb(bean.getLink());

                web.setThumb(new UMImage(WebActivity.this ,bean.getImg()));  //缩略图
                web.setTitle(bean.getTitle());//标题
                web.setDescription(bean.getContent());//描述

                return web;
            }

            @Override
            public UMImage getImageLocal() {
                return new UMImage(WebActivity.this ,bean.getImg());
            }

            @SuppressLint("NewApi")
            @Override
            public void copy() {
                // Only the link is copied, as plain text with an empty label.
                ClipData clip = ClipData.newPlainText("", bean.getLink());// 创建普通字符类型的ClipData
                // 得到剪贴板管理器，将ClipData内容放到系统剪贴板里。
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(clip);

                ToastUtils.toastShow("链接复制成功");
            }
        });

        // Showing a dialog touches views, so it is posted to the UI thread because bridge calls
        // may arrive on another thread.
        runOnUiThread(() -> shareDialogHelper.show());
    }

    /**
     * Closes the page without setting a result, unlike pushToDynamic.
     */
    @JavascriptInterface
    public void close() {
        finish();
    }

    /**
     * The on-screen back button behaves exactly like the system back key.
     */
    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_web;
    }

    /**
     * Returns the injected title, which is null if the extra was absent.
     */
    @Override
    public String toolTitle() {
        return title;
    }

    @Override
    public boolean enableShare() {
        return true;
    }
}
