package org.norveto.norveto.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Settings, reachable while logged out. Entries that need an account open the login page instead
 * when no token is stored; log out clears what the login stored.
 */
@Route(path = "/mine/setting/page")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.rl_user_info)
    void userInfo() {
        goLoggedIn("/user/info/page");
    }

    @OnClick(R.id.rl_address)
    void address() {
        goLoggedIn("/mine/address/page");
    }

    @OnClick(R.id.rl_feedback)
    void feedback() {
        goLoggedIn("/mine/feed/back/page");
    }

    @OnClick(R.id.rl_agreement)
    void agreement() {
        ARouter.getInstance().build("/mine/agreement/page").navigation();
    }

    @OnClick(R.id.rl_about)
    void about() {
        ARouter.getInstance().build("/mine/about/page").navigation();
    }

    @OnClick(R.id.tv_logout)
    void logout() {
        SharePrefrenceUtils.setToken("");
        SharePrefrenceUtils.setName("");
        SharePrefrenceUtils.setAvatar("");
        SharePrefrenceUtils.setVip(false);
        SharePrefrenceUtils.setNewUser(false);
        ToastUtils.toastShow("已退出登录");
        finish();
    }

    private void goLoggedIn(String path) {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build(path).navigation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Log out is offered only while logged in; coming back from the login page shows it.
        tvLogout.setVisibility(TextUtils.isEmpty(SharePrefrenceUtils.getToken()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public String toolTitle() {
        return "设置";
    }
}
