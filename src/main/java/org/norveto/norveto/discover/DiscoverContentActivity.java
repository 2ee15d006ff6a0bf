/*
 * Shows one discover item. On create it configures a Tencent SDK web view, fetches the item's
 * detail by id, shows the like and favorite counters, loads the item's H5 page and then requests a
 * share link. The like, favor, buy, comment and share buttons, and most methods the page calls
 * through the "Android" JavaScript bridge, first require a saved login token; without one they
 * open the /mine/logo/page route and stop. The counters and flags are shared state: the detail
 * response sets them, and they change only after a toggle request succeeds. Buying fetches the
 * goods and opens a cart dialog, and the ShareCallListener methods give the share dialog its
 * title, link and image.
 */
package org.norveto.norveto.discover;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.CartDialogHelper;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.DiscoverDetailModel;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ShareModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * The id and aff fields are filled from the intent extras of the same names by the companion
 * Autowired injector class.
 */
@Route(path = "/discover/content/page")
public class DiscoverContentActivity extends BaseActivity implements ShareDialogHelper.ShareCallListener {

    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_favor)
    LinearLayout llFavor;
    @BindView(R.id.tv_favor_num)
    TextView tvFavorNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Item id used by the detail, like, collect and share requests, by the page URL and by the
     * comment list route.
     */
    @Autowired(name = "id")
    String id;
    /**
     * When this is empty, buying falls back to detailAff from the detail response.
     */
    @Autowired(name = "aff")
    String aff;
    /**
     * The counters and flags mirror the server. init sets them from the detail response, and the
     * toggle callbacks change them only after a request succeeds.
     */
    int likeCnt;
    int collectCnt;
    boolean isCollected;
    boolean isLiked;
    /**
     * Set only when the detail request succeeds, so buy() before then passes a null id to
     * getGoods.
     */
    String goodsId;
    boolean isFollowed;
    private WebSettings webSettings;
    /**
     * The share fields are filled by the detail and share responses. shareUrl becomes "" when the
     * share request fails or returns no data.
     */
    String shareImg;
    String shareTitle;
    String shareUrl;
    String detailAff;

    /**
     * Sends unlike or like depending on isLiked and waits for success before changing anything.
     * For example, with likeCnt 5 and isLiked false, a successful like gives 6 and a selected
     * button; a failed one only shows the server message.
     */
    @OnClick(R.id.ll_like)
    void like() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        if (isLiked) {
            DiscoverDataSource.discoverUnLike(id, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isLiked = false;
                    likeCnt--;
                    setLike();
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
            DiscoverDataSource.discoverLike(id, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isLiked = true;
                    likeCnt++;
                    setLike();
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
    }

    /**
     * Works like like(), but through the collect endpoints with the "EXP" type. A null error
     * response is ignored without a toast.
     */
    @OnClick(R.id.ll_favor)
    void favor() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        if (isCollected) {
            HomeDataSource.userUnCollect(id, "EXP", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isCollected = false;
                    collectCnt--;
                    setCollect();
                }

                @Override
                public void onError(BaseResponse response) {
                    if(response == null)return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            HomeDataSource.userCollect(id, "EXP", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isCollected = true;
                    collectCnt++;
                    setCollect();
                }

                @Override
                public void onError(BaseResponse response) {
                    if(response == null)return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Refreshes the like button's selected state and count text from the fields. The count is
     * turned into a String so that setText does not take it as a resource id.
     */
    void setLike() {
        llLike.setSelected(isLiked);
        tvLikeNum.setText(likeCnt + "");
    }

    void setCollect() {
        llFavor.setSelected(isCollected);
        tvFavorNum.setText(collectCnt + "");
    }

    /**
     * Fetches the goods for the item's goodsId and opens the cart dialog in buy mode.
     */
    @OnClick(R.id.tv_buy)
    void buy() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel model) {
                // The response can arrive after the activity has closed, and showing a dialog on a
                // finished activity fails, so it returns early.
                if(isFinishing() || isDestroyed())return;
                // The launch extra wins. For example, aff "" and detailAff "x" give "x", while aff
                // "y" gives "y" whatever detailAff holds.
                String affValue = TextUtils.isEmpty(aff) ? detailAff : aff;
                setType(CartDialogHelper.TYPE_BUY).setData(model.data).setAff(affValue).show();
            }

            @Override
            public void onError(ProductDetailModel model) {
                if(model == null)return;
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_comment)
    void comment() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance()
                .build("/discover/comment/list/page")
                .withString("id", id)
                .navigation();
    }

    @OnClick(R.id.iv_share)
    void share() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        showShareDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Sets up the web view before any content loads. The H5 page is loaded only inside the detail
     * callback, so a failed detail request leaves the page empty.
     */
    private void init() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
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
        // Pages are always fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Every link the page navigates to goes through CommUtils.loadInPlace with the Constant.H5
        // base. Returning true stops the web view from loading the URL by itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommUtils.loadInPlace(webView, Constant.H5, url);
                return true;
            }
        });
        // Page scripts reach the @JavascriptInterface methods below through an object named
        // "Android".
        webView.addJavascriptInterface(this, "Android");
        DiscoverDataSource.getDiscoverDetail(id, new DataSourceCallBack<DiscoverDetailModel>() {
            @Override
            public void onSuccess(DiscoverDetailModel model) {
                DiscoverDetailModel.Data data = model.data;
                likeCnt = data.likeCnt;
                collectCnt = data.collectCnt;
                isCollected = data.isCollected;
                isLiked = data.isLike;
                // The counters are drawn directly here, which does the same as calling setLike and
                // setCollect.
                tvFavorNum.setText(collectCnt + "");
                tvLikeNum.setText(likeCnt + "");
                llFavor.setSelected(isCollected);
                llLike.setSelected(isLiked);
                goodsId = data.goodsId;
                isFollowed = data.isFollowed;
                // The share thumbnail is the first media's url, which is later prefixed with
                // Constant.CDN.
                shareImg = data.medias.get(0).url;
                shareTitle = data.title;
                detailAff = data.aff;
                // The follow state is flipped into the query. For example, id "42" with isFollowed
                // true loads Constant.H5 + "/discovercontent?id=42&isfollow=0", and with
                // isFollowed false it loads "...&isfollow=1".
                webView.loadUrl(Constant.H5 + "/discovercontent?id=" + id + "&isfollow=" + (isFollowed ? 0 : 1));
                // This request is nested because it needs goodsId from the detail response.
                HomeDataSource.share("EXP", goodsId, id, new DataSourceCallBack<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel model) {
                        if (model == null || model.data == null) {
                            shareUrl = "";
                            return;
                        }
                        shareUrl = model.data.shareUrl;
                        // The activity is registered as the share listener only once a share URL
                        // exists. Both failure paths leave shareUrl empty and skip registering.
                        setShareListener(DiscoverContentActivity.this);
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

            @Override
            public void onError(DiscoverDetailModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens the same comment list route as comment(), always using this activity's id.
     */
    @JavascriptInterface
    public void commentList(String discoverId) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance()
                .build("/discover/comment/list/page")
                .withString("id", id)
                .navigation();
    }

    /**
     * Works like buy(), but uses the goods id the page passes in; the parameter hides the goodsId
     * field. Unlike buy(), a null error model is not checked before its message is read.
     */
    @JavascriptInterface
    public void buyItem(String goodsId) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel model) {
                if(isFinishing() || isDestroyed())return;
                String affValue = TextUtils.isEmpty(aff) ? detailAff : aff;
                setType(CartDialogHelper.TYPE_BUY).setData(model.data).setAff(affValue).show();
            }

            @Override
            public void onError(ProductDetailModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens the personal page for the user id the page passes in.
     */
    @JavascriptInterface
    public void pushToUserInfo(String userId) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/personal/main/page")
                .withString("id", userId)
                .navigation();
    }

    /**
     * Needs no login. Opens the product detail page without an aff value.
     */
    @JavascriptInterface
    public void pushToProduct(String goodsId) {
        ARouter.getInstance()
                .build("/shop/pdt/detail/page")
                .withString("goods_id", goodsId)
                .navigation();
    }

    /**
     * Passes the aff given by the page, not this activity's aff or detailAff.
     */
    @JavascriptInterface
    public void pushToProduct2(String goodsId, String aff) {
        ARouter.getInstance()
                .build("/shop/pdt/detail/page")
                .withString("goods_id", goodsId)
                .withString("aff", aff)
                .navigation();
    }

    /**
     * Only shows a toast on success; isFollowed and the loaded page stay as they were.
     */
    @JavascriptInterface
    public void followUser(String userId) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        MineDataSource.follow(userId, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.toastShow("关注成功");
            }

            @Override
            public void onError(BaseResponse response) {
                if(response == null)return;
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @JavascriptInterface
    public void unfollowUser(String userId) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        MineDataSource.unFollow(userId, new DataSourceCallBack<BaseResponse>() {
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

    /**
     * Bridge version of the share button; the content argument is not read.
     */
    @JavascriptInterface
    public void share(String content) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // JavaScript calls arrive off the main thread
        runOnUiThread(()->showShareDialog());
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareText() {
        // Title, a fixed attribution suffix and the link are joined. For example, title "T" and
        // shareUrl "u" give "T - " + suffix + "u".
        return shareTitle + " - 来自「猩事物」" + shareUrl;
    }

    @Override
    public UMWeb getWebUrl() {
        // Web share card: the link, a thumbnail built from Constant.CDN + shareImg, the title and
        // the attribution text.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setThumb(new UMImage(this, Constant.CDN + shareImg));
        umWeb.setTitle(shareTitle);
        umWeb.setDescription("来自「猩事物」");
        return umWeb;
    }

    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, Constant.CDN + shareImg);
    }

    /**
     * Puts shareUrl on the clipboard as plain text with an empty label, then shows a toast.
     */
    @Override
    public void copy() {
        ClipData clip = ClipData.newPlainText("", shareUrl);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.toastShow("链接复制成功");
    }

    @Override
    public boolean enableShare() {
        return true;
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_discover_content;
    }

    /**
     * Empty title, since the page header comes from the web content.
     */
    @Override
    public String toolTitle() {
        return "";
    }
}
