/*
 * Shows a web page whose address arrives in the "url" extra, in an in-app WebView from
 * com.tencent.smtt. onCreate turns on JavaScript and DOM storage, keeps link clicks inside the
 * view and then loads url. url is filled by IntroductionActivity$$ARouter$$Autowired.inject.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;

/**
 * Shows the web page named by the "url" extra (introduction, agreement, privacy).
 */
@Route(path = "/intro/page")
public class IntroductionActivity extends BaseActivity {

    /**
     * The address to load, copied from the "url" extra. Without that extra it is null when passed
     * to loadUrl.
     */
    @Autowired(name = "url")
    String url;

    @BindView(R.id.web_view)
    WebView webView;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on so pages that use scripts or localStorage still work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this page rather than in a browser.
                view.loadUrl(url);
                // Returning true tells the WebView this client has handled the link, so the
                // default browser is not used.
                return true;
            }
        });
        // Loaded last, after the settings and client are in place, so the first page uses them
        // too.
        webView.loadUrl(url);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_introduction;
    }

    @Override
    public String toolTitle() {
        return "详情";
    }
}
