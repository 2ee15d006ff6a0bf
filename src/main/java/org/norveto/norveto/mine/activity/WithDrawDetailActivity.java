/*
 * Drives a withdrawal form. onCreate fetches the balance, shows it in two labels, stores it in
 * balance and limits the amount field with an InputFilterMinMax built from 0.0 and that balance;
 * until that reply arrives, balance stays 0.0. The code button requests a verification code and
 * locks itself for a 60-second countdown. confirm checks name, account, code and amount in that
 * order, shows a toast and stops at the first empty one, then submits all four and closes the
 * screen on success.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.InputFilterMinMax;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.BalanceModel;
import org.norveto.norveto.mine.model.WithDrawCodeModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/withdraw/detail")
public class WithDrawDetailActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_can_withdraw_num)
    TextView tvCanWithDrawNum;
    @BindView(R.id.et_num)
    EditText editText;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_code)
    TextView tvCode;

    double balance;

    @OnClick(R.id.tv_code)
    void getCode() {
        // The button stays disabled until the timer's onFinish, which blocks repeat requests and
        // overlapping timers; the countdown runs its full 60 s whatever the request returns.
        tvCode.setEnabled(false);
        MineDataSource.getWithDrawCode(new DataSourceCallBack<WithDrawCodeModel>() {
            @Override
            public void onSuccess(WithDrawCodeModel response) {
                if (response == null || response.data == null) return;
            }

            @Override
            public void onError(WithDrawCodeModel response) {
                if (response == null) return;
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division, so 59999 ms left shows "59s".
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @OnClick(R.id.tv_all_withdraw)
    void allWithDraw() {
        // Uses the double's string form, so 100.0 shows as "100.0" and 12.5 as "12.5"; before the
        // balance loads, this writes "0.0".
        editText.setText(balance + "");
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        // The checks read the raw text, so a value made only of spaces counts as filled.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.toastShow("请先输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etAlipay.getText().toString())) {
            ToastUtils.toastShow("请先输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.toastShow("请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.toastShow("请输入提现金额");
            return;
        }
        // Arguments are positional: name, amount, code, account; swapping two of them would pass
        // the wrong value to withdraw.
        MineDataSource.withdraw(etName.getText().toString(), editText.getText().toString(),
                etCode.getText().toString(), etAlipay.getText().toString(), new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.toastShow("提现提交成功");
                        // The screen closes only on success, so after an error the form stays
                        // filled and the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        if (response == null) return;
                        ToastUtils.toastShow(response.message);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        MineDataSource.getBalance(new DataSourceCallBack<BalanceModel>() {
            @Override
            public void onSuccess(BalanceModel response) {
                // A null response or null data leaves balance at 0.0 and the labels and filter
                // unchanged.
                if (response == null || response.data == null) return;
                balance = response.data.balance;
                tvBalance.setText("余额：￥" + response.data.balance);
                tvCanWithDrawNum.setText("可提现金额￥" + response.data.balance);
                // setFilters replaces every filter on the field, including any set in the layout;
                // before this runs, the amount has no range limit.
                editText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, balance)});
            }

            @Override
            public void onError(BalanceModel response) {
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark text on a white status bar, set after the base call.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    public String toolTitle() {
        return "提现";
    }
}
