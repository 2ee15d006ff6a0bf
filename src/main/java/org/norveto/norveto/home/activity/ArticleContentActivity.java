/*
 * Shows one article, reached through the /home/article/page route with article_id and aff. init
 * configures the WebView and registers the JavaScript bridge, then requests the article detail.
 * When the detail arrives, the callback fills the like and collect counters, selection states,
 * share fields and goodsId. It then loads the H5 article page and requests a share link; the share
 * listener is set only if a link comes back. The like and favor buttons toggle state through
 * server calls and change local counts only on success. The bridge lets the page open products,
 * comments and shops, follow or unfollow a shop, and open the share dialog.
 */
package org.norveto.norveto.home.activity;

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
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ArticleDetailModel;
import org.norveto.norveto.home.model.ShareModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/home/article/page")
public class ArticleContentActivity extends BaseActivity implements ShareDialogHelper.ShareCallListener {

    /**
     * Filled by ARouter from the article_id extra; every server call and page URL here is keyed by
     * it.
     */
    @Autowired(name = "article_id")
    String articleId;

    /**
     * Taken from the route and passed unchanged to the buy dialog.
     */
    @Autowired(name = "aff")
    String aff;

    /**
     * Set only when the article detail arrives; buy and the share request both use it.
     */
    String goodsId;

    /**
     * Local copy of the server like and collect state; it changes only after a server call
     * succeeds, and setLike and setCollect then push it to the views.
     */
    boolean isLiked;
    boolean isCollected;
    int likeCnt;
    int collectCnt;

    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_favor_num)
    TextView tvFavorNum;

    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_favor)
    LinearLayout llFavor;

    @BindView(R.id.web_view)
    WebView webView;

    private WebSettings webSettings;

    private ArticleDetailModel.Data data;
    boolean isFollowed;
    /**
     * Cover path and title from the article detail, used to build the share card.
     */
    String shareImg, shareTitle;

    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.ll_favor)
    void favor() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // Example: collected with collectCnt 5, a tap calls userUnCollect; on success the state
        // flips to false and the label shows 4. On error the server message is toasted and nothing
        // changes.
        if (isCollected) {
            HomeDataSource.userUnCollect(articleId, "ARTICLE", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isCollected = false;
                    collectCnt--;
                    setCollect();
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
            // Collecting an article and following a shop in followUser below use this same call;
            // the type string tells them apart.
            HomeDataSource.userCollect(articleId, "ARTICLE", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isCollected = true;
                    collectCnt++;
                    setCollect();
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

    }

    @OnClick(R.id.ll_like)
    void like() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // Same toggle as favor, through the article like endpoints; the count moves by one only
        // after the server confirms.
        if (isLiked) {
            HomeDataSource.articleUnLike(articleId, new DataSourceCallBack<BaseResponse>() {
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
            HomeDataSource.articleLike(articleId, new DataSourceCallBack<BaseResponse>() {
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

    void setLike() {
        llLike.setSelected(isLiked);
        // Concatenating with "" yields a String; passing the int directly would make setText read
        // the count as a resource id.
        tvLikeNum.setText(likeCnt + "");
    }

    void setCollect() {
        llFavor.setSelected(isCollected);
        tvFavorNum.setText(collectCnt + "");
    }

    @OnClick(R.id.ll_comment)
    void comment() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/discover/comment/list/page")
                .withString("id", articleId)
                .withBoolean("is_article", true)
                .navigation();
    }

    @OnClick(R.id.ll_buy)
    void buy() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // goodsId comes from the article detail, so it is not set until that request has
        // succeeded.
        ShopDataSource.getGoods(goodsId, new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel productDetailModel) {
                // The product request can finish after the activity has closed; showing a dialog
                // then would target a dead window, so the result is dropped.
                if (isFinishing() || isDestroyed()) return;
                // The builder started by setType(CartDialogHelper.TYPE_BUY) gets the product data
                // and aff before show.
                setType(CartDialogHelper.TYPE_BUY)
                        .setData(productDetailModel.data)
                        .setAff(aff)
                        .show();

            }

            @Override
            public void onError(ProductDetailModel response) {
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

    @Override
    public int layoutResId() {
        return R.layout.activity_article_content;
    }


    private void init() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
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

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不加载缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置手机的浏览器对象
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows goes, with the H5 base, to CommUtils.loadInPlace;
                // returning true keeps the WebView from navigating by itself.
                CommUtils.loadInPlace(webView, Constant.H5, url);
                return true;
            }
        });

        // The bridge is registered before any page loads, because loadUrl only runs inside the
        // detail callback below.
        webView.addJavascriptInterface(this, "Android");

        // All view state comes from this request. The web page and the share link are requested
        // only after it succeeds, so on error the page is never loaded.
        HomeDataSource.getArticleDetail(articleId, new DataSourceCallBack<ArticleDetailModel>() {
            @Override
            public void onSuccess(ArticleDetailModel model) {
                data = model.data;
                likeCnt = model.data.like;
                collectCnt = model.data.collect;
                isCollected = model.data.isCollected;
                isLiked = model.data.isLiked;
                tvFavorNum.setText(collectCnt + "");
                tvLikeNum.setText(likeCnt + "");
                llFavor.setSelected(isCollected);
                llLike.setSelected(isLiked);
                isFollowed = model.data.isFollowed;
                shareImg = model.data.cover;
                shareTitle = model.data.title;
                goodsId = model.data.goodsId;
                // isfollow is the inverse of isFollowed: isFollowed true gives isfollow=0, and
                // false gives isfollow=1.
                webView.loadUrl(Constant.H5 + "/indexcontent" + "?id=" + articleId + "&isfollow=" + (!isFollowed ? 1 : 0));

                // Nested here because the share request needs the goodsId the detail just
                // supplied.
                HomeDataSource.share("ARTICLE", goodsId, articleId, new DataSourceCallBack<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel data) {
                        if (data != null && data.data != null) {
                            // The share listener is set only when a link came back; otherwise
                            // shareUrl becomes empty and no listener is registered.
                            shareUrl = data.data.shareUrl;
                            setShareListener(ArticleContentActivity.this);
                        } else {
                            shareUrl = "";
                        }
                    }

                    @Override
                    public void onError(ShareModel response) {
                        shareUrl = "";
                    }

                    @Override
                    public void onFinish() {

                    }
                });

            }

            @Override
            public void onError(ArticleDetailModel response) {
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

    ///////////////////////////////////////js交互////////////////////////////////////////////////////
    //根据goodsId跳转商品详情
    @JavascriptInterface
    public void pushToProduct(String goodsId) {
        // Unlike the gold page's version, opening a product from the article requires a token.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", goodsId).navigation();
    }

    //跳转评论页
    @JavascriptInterface
    public void commentList(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ARouter.getInstance().build("/discover/comment/list/page")
                .withString("id", id)
                .withBoolean("is_article", true)
                .navigation();
    }

    //跳转商家主页
    @JavascriptInterface
    public void pushToUserInfo(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // Here the id is a shop id, opened on the shop detail route rather than a personal page.
        ARouter.getInstance().build("/shop/detail/page").withString("shop_id", id).navigation();
    }

    //关注用户
    @JavascriptInterface
    public void followUser(String id) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // Following from the article page is a STORE collect on the shop id, not a call to a
        // user-follow endpoint.
        HomeDataSource.userCollect(id, "STORE", new DataSourceCallBack<BaseResponse>() {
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
        HomeDataSource.userUnCollect(id, "STORE", new DataSourceCallBack<BaseResponse>() {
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

    //分享
    @JavascriptInterface
    public void share(String data) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // The bridge call arrives off the main thread, so the dialog is shown through
        // runOnUiThread.
        runOnUiThread(() -> showShareDialog());

    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareText() {
        // Example: title "Tea" and link U give "Tea - 来自「好物集」U".
        return shareTitle + " - 来自「好物集」" + shareUrl;
    }

    /**
     * Set by the share request callback, and empty when that request fails or returns no data;
     * copy and the share builders read it as they find it.
     */
    String shareUrl;


    @Override
    public UMWeb getWebUrl() {

        // Share card: the share link, a thumbnail from Constant.CDN plus the cover path, the
        // article title and a fixed description.
        UMWeb web = new UMWeb(shareUrl);
        UMImage thumb = new UMImage(this, Constant.CDN + shareImg);
        web.setThumb(thumb);  //缩略图
        web.setTitle(shareTitle);//标题
        web.setDescription("来自「好物集」");//描述

        return web;
    }

    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, Constant.CDN + shareImg);
    }

    @Override
    public void copy() {
        // Plain text clip with an empty label, holding the share link.
        ClipData clip = ClipData.newPlainText("", shareUrl);    // 创建一个新的文本clip对象
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);        // 把数据集设置（复制）到剪贴板
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.toastShow("链接复制成功");
    }

    @Override
    public boolean enableShare() {
        return true;
    }

    @Override
    public String toolTitle() {
        return "";
    }
}
