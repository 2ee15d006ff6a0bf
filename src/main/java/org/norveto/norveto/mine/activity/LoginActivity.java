/*
 * Signs in with a phone number and an SMS code. Requesting a code locks its button for 60 seconds
 * behind a countdown timer, and onDestroy cancels that timer. A successful login stores the token,
 * name, avatar, vip and new-user flags, opens the interest-tag page for a new user, and then
 * closes this page. Any failure only shows a toast.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Phone + auth code login. On success the token, name, avatar and vip flag are stored and the page
 * closes; a new user is sent on to pick interest tags.
 */
@Route(path = "/mine/logo/page")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Held so onDestroy can cancel the countdown. A new timer is made for each code request.
     */
    private CountDownTimer timer;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: exactly 11 characters after trimming, with no check that
        // they are digits.
        if (phone.length() != 11) {
            ToastUtils.toastShow("请输入正确的手机号");
            return;
        }
        // Locked for 60 s whatever the reply, so the code cannot be requested again at once.
        tvGetCode.setEnabled(false);
        // 60000 ms in total, ticking every 1000 ms. The label shows whole seconds left, e.g. 59000
        // ms gives "59s", and the button is enabled again in onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        };
        timer.start();
        // Sent after the timer starts, so a failed request still leaves the button locked for the
        // full 60 seconds.
        MineDataSource.acquireCode(phone, new DataSourceCallBack<LoginAuthCodeModel>() {
            @Override
            public void onSuccess(LoginAuthCodeModel model) {
                ToastUtils.toastShow("验证码已发送");
            }

            @Override
            public void onError(LoginAuthCodeModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.tv_login)
    void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Login checks only that both fields are non-empty. The 11-character phone check applies
        // to code requests alone.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toastShow("请输入验证码");
            return;
        }
        MineDataSource.registerLogin(phone, code, new DataSourceCallBack<LoginModel>() {
            @Override
            public void onSuccess(LoginModel model) {
                // A reply without a token counts as a failure. The toast shows the server message,
                // or a fixed text when the model itself is null.
                if (model == null || model.data == null || TextUtils.isEmpty(model.data.token)) {
                    ToastUtils.toastShow(model == null ? "登录失败" : model.message);
                    return;
                }
                // The token is stored before any user fields, so it is kept even when the reply
                // carries no user object.
                SharePrefrenceUtils.setToken(model.data.token);
                UserInfoModel.Data user = model.data.user;
                if (user != null) {
                    SharePrefrenceUtils.setName(user.nickName);
                    SharePrefrenceUtils.setAvatar(user.avatar);
                    SharePrefrenceUtils.setVip(user.isVip);
                    SharePrefrenceUtils.setNewUser(user.isNewUser);
                    // The tag page is opened, and this page still finishes below, so back from the
                    // tag page does not return here.
                    if (user.isNewUser) {
                        ARouter.getInstance().build("/mine/user/tag/page").navigation();
                    }
                }
                ToastUtils.toastShow("登录成功");
                finish();
            }

            @Override
            public void onError(LoginModel model) {
                // Shows the server message. The entered phone and code stay in place for another
                // try.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.tv_agreement)
    void agreement() {
        ARouter.getInstance().build("/mine/agreement/page").navigation();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public String toolTitle() {
        return "登录";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever requested. Cancelling stops further ticks from touching views
        // of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
