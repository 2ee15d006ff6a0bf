/*
 * Shows the about page, whose rows are wired by click handlers. Three rows open the route
 * "/intro/page" with different "url" extras, one copies a fixed text to the clipboard and opens a
 * dialog, and one goes back. The handlers only respond after ButterKnife.bind in onCreate has
 * connected them.
 */
package org.norveto.norveto.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.widget.GoWeixinDialog;

@Route(path = "/mine/about/page")
public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int layoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public String toolTitle() {
        return "关于我们";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for dark status-bar text on top of the base class's immersion setup.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated field and click handlers; without it tvVersion stays null and no row
        // reacts to taps.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_version)
    void versionUpdate() {
    }

    @OnClick(R.id.rl_introduction)
    void intro() {
        // The three web rows reuse this one route and differ only in the "url" extra they pass.
        ARouter.getInstance().build("/intro/page")
                .withString("url", "http://www.shop.example/#/")
                .navigation();
    }

    @OnClick(R.id.rl_user_agreement)
    void agreement() {
        ARouter.getInstance().build("/intro/page")
                .withString("url", Constant.H5 + "/userProtocol")
                .navigation();
    }

    @OnClick(R.id.rl_weixin)
    void weixin() {
        ClipData myClip;
        String text = "示例商店";
        // The clip gets an empty label. It is set as the primary clip before the dialog is shown,
        // so it is already in place when the dialog appears.
        myClip = ClipData.newPlainText("", text);
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        myClipboard.setPrimaryClip(myClip);
        new GoWeixinDialog(this).show();
    }

    @OnClick(R.id.rl_user_privacy)
    public void onViewClicked() {
        ARouter.getInstance()
                .build("/intro/page")
                .withString("url", "https://wap.shop.example/appAgreement")
                .navigation();
    }
}
