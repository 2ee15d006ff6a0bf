/*
 * Shows the coin web page in a WebView and exposes this fragment to the page's scripts under the
 * name "Android". init runs from onViewCreated: it configures the WebView, sends every link click
 * through CommUtils.loadInPlace, and loads the page with the stored token as a query parameter.
 * onHiddenChanged reloads the page the same way each time the fragment is shown again. The page
 * then drives the app through the bridge methods: tab switches on the hosting MainActivity,
 * ARouter navigation to users and products, follow and unfollow calls through MineDataSource, and
 * share data forwarded over EventBus.
 */
package org.norveto.norveto.gold;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lzy.okgo.model.BaseResponse;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.base.ShareBean;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class GoldFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    private WebSettings webSettings;

    ShareDialogHelper shareDialogHelper;
    private String shareTitle = "好物集";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_gold;
    }

    private void init() {
        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);

        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持自动打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);          //支持缩放

        webSettings.setBuiltInZoomControls(true);   //设置缩放按钮

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        //应用可以有缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不加载缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置手机的浏览器对象
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the host handled the URL, so it does not
                // navigate by itself; the coin page address and the requested url both go to
                // CommUtils.loadInPlace.
                CommUtils.loadInPlace(webView, "https://gold.shop.example/coin.html", url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书错误时按默认处理，取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // The stored token reaches the page as the token query parameter on the coin page address.
        webView.loadUrl("https://gold.shop.example/coin.html" + "?token=" + SharePrefrenceUtils.getToken());
        // Registers this fragment as window.Android in the page, so each @JavascriptInterface
        // method below can be called from its scripts.
        webView.addJavascriptInterface(this, "Android");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the page with the token read at that moment, so a
        // login or logout made while it was hidden reaches the page.
        if (!hidden) {
            webView.loadUrl("https://gold.shop.example/coin.html" + "?token=" + SharePrefrenceUtils.getToken());
        }
    }

    ///////////////////////////////////////js交互////////////////////////////////////////////////////
    @JavascriptInterface
    public void pushToDynamic() {
        // Bridge calls do not arrive on the main thread, so the tab switch is posted to the UI
        // thread; the host activity must be a MainActivity or the cast throws ClassCastException.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navHome();
            }
        });
    }

    @JavascriptInterface
    public void pushToDiscover() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navDiscover();
            }
        });
    }

    /**
     * pushToTheme, pushToComment and pushToGive land on the home tab, as pushToDynamic does;
     * pushToFree and pushToBuy go to the shop tab; pushToFriend goes to discover.
     */
    @JavascriptInterface
    public void pushToTheme() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navHome();
            }
        });
    }

    @JavascriptInterface
    public void pushToFree() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navShop();
            }
        });
    }

    @JavascriptInterface
    public void pushToBuy() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navShop();
            }
        });
    }

    @JavascriptInterface
    public void pushToComment() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navHome();
            }
        });
    }

    @JavascriptInterface
    public void pushToGive() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navHome();
            }
        });
    }

    @JavascriptInterface
    public void pushToFriend() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).navDiscover();
            }
        });
    }

    //跳转用户主页
    @JavascriptInterface
    public void pushToUserInfo(String userId) {
        // Without a stored token the user is routed to /mine/logo/page instead and the profile is
        // not opened.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/personal/main/page").withString("id", userId).navigation();
    }

    //根据id跳转商品详情
    @JavascriptInterface
    public void pushToProduct(String goods_id) {
        // Unlike pushToUserInfo, product pages open without any token check.
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", goods_id).navigation();
    }

    @JavascriptInterface
    public void pushToProduct2(String goods_id, String aff) {
        // Same detail route as pushToProduct, with aff added as a second extra.
        ARouter.getInstance().build("/shop/pdt/detail/page")
                .withString("goods_id", goods_id)
                .withString("aff", aff)
                .navigation();
    }

    //关注用户
    @JavascriptInterface
    public void followUser(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // The result arrives through the callback: success shows a confirmation toast, an error
        // shows the server message, and a null error response is ignored.
        MineDataSource.follow(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.toastShow("关注成功");
            }

            @Override
            public void onError(BaseResponse response) {
                if (response == null) {
                    return;
                }
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //取消关注
    @JavascriptInterface
    public void unfollowUser(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // Same flow as followUser, through the unfollow endpoint.
        MineDataSource.unFollow(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.toastShow("取消关注成功");
            }

            @Override
            public void onError(BaseResponse response) {
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @JavascriptInterface
    public void buyItem(String goods_id) {


    }

    //分享
    @JavascriptInterface
    public void share(String data) {

        // Gson maps the JSON text from the page onto ShareBean fields, and the bean is posted on
        // the default EventBus, so handling is left to subscribers for ShareBean.
        ShareBean bean = new Gson().fromJson(data, ShareBean.class);
        EventBus.getDefault().post(bean);
    }

}
