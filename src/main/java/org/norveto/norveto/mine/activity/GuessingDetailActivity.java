/*
 * Shows one guessing stage for one goods item as a web page and lets the user share it. onCreate
 * configures the WebView, loads the page with stageId, goodsId and the stored token, and asks
 * MineDataSource for the user's guess number. Only a successful reply stores mGuessNoModelData and
 * registers this activity as the share listener. share() refuses until that data holds a non-empty
 * guess number, and the share callbacks below build their text, link, image and copied link from
 * it.
 */
package org.norveto.norveto.mine.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.GuessNoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 竞猜详情
 */
@SuppressLint("SetJavaScriptEnabled")
@Route(path = "/mine/vip/guess/detail/page")
public class GuessingDetailActivity extends BaseActivity implements ShareDialogHelper.ShareCallListener {
    /**
     * The generated injector fills these from intent extras. An absent int extra leaves the
     * field's default of 0.
     */
    @Autowired(name = "stageId")
    int stageId;
    @Autowired(name = "goodsId")
    int goodsId;
    @Autowired(name = "topNote")
    String topNote;
    @BindView(R.id.web_view)
    WebView webView;
    private WebSettings webSettings;

    private GuessNoModel.Data mGuessNoModelData;

    private String shareTitle = "组队竞猜";
    private String SHAREURL = "https://wap.guess-shop.example/activity?guessno=";

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_share)
    void share() {
        // Without a stored token, the user is sent to the /mine/logo/page route instead of the
        // share dialog.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        // mGuessNoModelData stays null until getGuessNo succeeds, and it remains null after a
        // failure, so this check also covers a failed request.
        if (mGuessNoModelData == null || TextUtils.isEmpty(mGuessNoModelData.getGuess_no())){
            ToastUtils.toastShow("还没竞猜,暂不能分享");
            return;
        }
        showShareDialog();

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is dereferenced right after super.onCreate, so it must already be bound by then.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical cap on the app cache size. The LOAD_NO_CACHE mode below
        // still sends normal loads to the network.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This replaces the whole user-agent string rather than appending to it.
        webSettings.setUserAgentString("guessapp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // links to other sites open in the browser, so the token in this page's address stays here
                CommUtils.loadInPlace(webView, "https://wap.guess-shop.example/activity", s);
                // Returning true stops the WebView from following the link itself, so every
                // navigation goes through loadInPlace.
                return true;
            }
        });
        // For stageId 3 and goodsId 12, the query becomes stage=3&goodId=12&token= followed by the
        // stored token.
        this.webView.loadUrl("https://wap.guess-shop.example/activity?stage=" + stageId + "&goodId=" + goodsId + "&token=" + SharePrefrenceUtils.getToken());

        MineDataSource.getGuessNo(stageId, goodsId, new DataSourceCallBack<GuessNoModel>() {
            @Override
            public void onSuccess(GuessNoModel successData) {
                // A null payload is replaced by an empty Data. This keeps mGuessNoModelData
                // non-null after success, so share() moves on to its guess number check.
                if (successData.getData() == null){
                    mGuessNoModelData = new GuessNoModel.Data();
                }else {
                    mGuessNoModelData = successData.getData();
                }
                // The share listener is registered only here, so a failed request leaves the
                // activity without one.
                setShareListener(GuessingDetailActivity.this);
            }

            @Override
            public void onError(GuessNoModel errorData) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public int layoutResId() {
        return R.layout.activity_guessing_detail;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * 分享文案
     */
    @Override
    public String getShareText() {
        // For guess number N, the text is the title, then the source label, then SHAREURL with N
        // appended.
        return shareTitle + " - 来自「好物社」" + SHAREURL + mGuessNoModelData.getGuess_no();
    }

    /**
     * 分享网址
     */
    @Override
    public UMWeb getWebUrl() {
        // share() opens the dialog only once mGuessNoModelData has a non-empty guess number, and
        // these builders read that data.
        UMWeb web = new UMWeb(SHAREURL+mGuessNoModelData.getGuess_no());
        web.setThumb(new UMImage(this, mGuessNoModelData.getGoods().getGoods_img()));
        web.setTitle("来自" + mGuessNoModelData.getTeam_name() + "的“猩人类来挑战”");
        web.setDescription("泰国6日游？清空购物车，想要你就来");
        return web;
    }

    /**
     * 分享图片
     */
    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, mGuessNoModelData.getGoods().getGoods_img());
    }

    /**
     * 复制
     */
    @Override
    public void copy() {
        // The copied link is the same one that gets shared: SHAREURL plus the guess number. The
        // clip label is left empty.
        ClipData clipData = ClipData.newPlainText("",SHAREURL+mGuessNoModelData.getGuess_no());
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(clipData);
        ToastUtils.toastShow("链接复制成功");
    }

    /**
     * 分享开关
     */
    @Override
    public boolean enableShare() {
        // This always returns true; whether sharing can start is decided in share() instead.
        return true;
    }
}
