/*
 * Shows a VIP web page inside a WebView and lets that page call back into the app. After binding,
 * the WebView is configured with JavaScript on and this fragment is registered as the script
 * object named Android. The user-info request then supplies the page URL, whose host is stored in
 * pageHost. Only http or https links to that host stay in the WebView; others go to an outside
 * app. The bridge methods open product and profile pages, buy items, follow users and share, and
 * most first require a stored login token, otherwise opening the login route.
 */
package org.norveto.norveto.mine.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.base.CartDialogHelper;
import org.norveto.norveto.base.ShareBean;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class VipOnlyFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    private String shareTitle = "猩事物";
    private WebSettings webSettings;
    /**
     * Host of the VIP URL, null until the user-info request succeeds; while it is null, every link
     * is sent outside the WebView.
     */
    private String pageHost;

    /**
     * Compares scheme and host case-insensitively and ignores port and path. A link to the same
     * host on another port or path matches, while an ftp scheme or a URI with no host does not.
     */
    private boolean isPageHost(String url) {
        if (pageHost == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && pageHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_only_vip;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Created here, before any bridge call, because share reuses this one helper and only
        // replaces its listener.
        shareDialogHelper = new ShareDialogHelper(getActivity());
        webSettings = webView.getSettings();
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
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load go to the network, so page changes show without clearing a
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true for every URL means the WebView never navigates on its own. Same-host
        // links are loaded explicitly, and others are handed to the system as ACTION_VIEW intents.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPageHost(url)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // A link that no installed app can handle is dropped, leaving the current
                        // page in place.
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no application can open this link
                    }
                }
                return true;
            }
        });
        // Exposes the @JavascriptInterface methods below to the page as "Android"
        webView.addJavascriptInterface(this, "Android");
        // The page URL is only known after this request, so the WebView stays blank until it
        // succeeds.
        MineDataSource.getUserInfo(new DataSourceCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                if (model == null || model.data == null) {
                    return;
                }
                // pageHost is set before loadUrl so links the page follows are judged against this
                // host.
                pageHost = model.data.vip_url == null ? null : Uri.parse(model.data.vip_url).getHost();
                webView.loadUrl(model.data.vip_url);
            }

            @Override
            public void onError(UserInfoModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Called from page script as Android.buyItem. With a token it fetches the product and opens
     * the buy dialog with an empty aff; otherwise it opens the login route.
     */
    @JavascriptInterface
    public void buyItem(String goods_id) {
        if (!TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ShopDataSource.getGoods(goods_id, new DataSourceCallBack<ProductDetailModel>() {
                @Override
                public void onSuccess(ProductDetailModel model) {
                    // The product request can finish after the user leaves, so the dialog is shown
                    // only while the activity is still alive.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
                    new CartDialogHelper(getActivity()).setType(CartDialogHelper.TYPE_BUY).setData(model.data).setAff("").show();
                }

                @Override
                public void onError(ProductDetailModel model) {
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }
    }

    @JavascriptInterface
    public void pushToUserInfo(String user_id) {
        if (!TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/personal/main/page").withString("id", user_id).navigation();
        } else {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }
    }

    /**
     * Opens product details without a login check; pushToProduct2 also passes the aff value.
     */
    @JavascriptInterface
    public void pushToProduct(String goods_id) {
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", goods_id).navigation();
    }

    @JavascriptInterface
    public void pushToProduct2(String goods_id, String aff) {
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", goods_id).withString("aff", aff).navigation();
    }

    /**
     * Follows the user on the server when logged in and toasts the result. On error it shows the
     * server message, or nothing when no response came back.
     */
    @JavascriptInterface
    public void followUser(String user_id) {
        if (!TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            MineDataSource.follow(user_id, new DataSourceCallBack<BaseResponse>() {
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
        } else {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }
    }

    /**
     * Mirrors followUser for unfollowing, toasting the server message on error.
     */
    @JavascriptInterface
    public void unfollowUser(String user_id) {
        if (!TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            MineDataSource.unFollow(user_id, new DataSourceCallBack<BaseResponse>() {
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
        } else {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }
    }

    ShareDialogHelper shareDialogHelper;

    @JavascriptInterface
    public void share(String json) {
        if (!TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ShareBean shareBean = new Gson().fromJson(json, ShareBean.class);
            shareDialogHelper.setShareListener(new ShareDialogHelper.ShareCallListener() {
                @Override
                public String getShareTitle() {
                    return shareBean.getTitle();
                }

                @Override
                public String getShareText() {
                    return shareBean.getContent();
                }

                @Override
                public UMWeb getWebUrl() {
                    UMWeb web = new UMWeb(shareBean.getLink());
                    web.setThumb(new UMImage(getActivity(), shareBean.getImg()));
                    web.setTitle(shareBean.getTitle());
                    web.setDescription(shareBean.getContent());
                    return web;
                }

                @Override
                public UMImage getImageLocal() {
                    return new UMImage(getActivity(), shareBean.getImg());
                }

                @Override
                public void copy() {
                    // Puts the link on the clipboard as plain text with an empty label.
                    ClipData data = ClipData.newPlainText("", shareBean.getLink());
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(data);
                    ToastUtils.toastShow("链接复制成功");
                }
            });
            // JavaScript bridge calls arrive off the main thread
            HttpUtils.runOnUiThread(() -> shareDialogHelper.show());
        } else {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }
    }
}
