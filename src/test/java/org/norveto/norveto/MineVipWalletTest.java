/*
 * Checks the Mine wallet screens, reusing MineCollectionsTest's helpers for calls, log-in and text
 * lookup. VIP purchases go through an address dialog to the pay page, where payment ends
 * cancelled; the user stays non-VIP until `backend.markPaid` settles the batch. A withdrawal from
 * share revenue is checked end to end, along with the form's checks on empty fields, wrong codes
 * and amounts above the balance. Also covered are the gold record, the empty share state and the
 * coupon list's use-now button, which returns to the main screen's shop tab.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.GuessingActivity;
import org.norveto.norveto.mine.activity.MyDiscountActivity;
import org.norveto.norveto.mine.activity.MyGoldActivity;
import org.norveto.norveto.mine.activity.ShareRevenueActivity;
import org.norveto.norveto.mine.activity.VipDetailActivity;
import org.norveto.norveto.mine.activity.WithDrawDetailActivity;
import org.norveto.norveto.mine.activity.WithdrawalsRecordActivity;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.model.BalanceModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.activity.PayActivity;
import org.norveto.norveto.widget.ShareRevenueDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.norveto.norveto.MineCollectionsTest.call;
import static org.norveto.norveto.MineCollectionsTest.findText;
import static org.norveto.norveto.MineCollectionsTest.fromMineTab;
import static org.norveto.norveto.MineCollectionsTest.logIn;
import static org.robolectric.Shadows.shadowOf;

/** VIP and guessing, gold record, share revenue and withdrawal, discounts. */
public class MineVipWalletTest extends AppTest {

    /**
     * True when any visible view in the page's window shows exactly this text.
     */
    private static boolean shows(Activity page, String text) {
        return findText(page.getWindow().getDecorView(), text) != null;
    }

    private static boolean isVip() {
        // Reads VIP state straight from the server rather than from a screen.
        return call((DataSourceCallBack<UserInfoModel> c) -> MineDataSource.getUserInfo(c)).data.isVip;
    }

    private static double balance() {
        // Reads the balance straight from the server.
        return call((DataSourceCallBack<BalanceModel> c) -> MineDataSource.getBalance(c)).data.balance;
    }

    /** Pays on the pay page with Alipay, whose stand-in answers that the user cancelled. */
    private static void payWithAlipay(PayActivity pay) {
        // The payment method must be picked before the pay button; the wait ends when the
        // cancelled-payment toast appears.
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static WithDrawDetailActivity withdrawForm() {
        ARouter.getInstance().build("/mine/withdraw/detail").navigation();
        WithDrawDetailActivity form = launchNext();
        // The balance label gets its prefix only once the balance reply has arrived, so the form
        // is returned ready to fill.
        waitFor(() -> ((TextView) form.findViewById(R.id.tv_balance)).getText().toString().startsWith("余额："));
        return form;
    }

    private static void fill(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    // ---- VIP ----

    @Test
    public void aVipBoughtFromTheVipPageEndsUnpaidAndTheUserStaysNonVip() {
        logIn("13713000001");
        // Gives the user one saved address so the buy dialog has a row to choose.
        call((DataSourceCallBack<AddressModel> c) -> MineDataSource.addressCreate("李四", "13713000001", "北京市海淀区中关村1号",
                "2号楼", "家", "110000", "110100", "110108", c));

        VipDetailActivity vip = fromMineTab(R.id.rl_vip);
        waitFor(() -> "19.9".contentEquals(((TextView) vip.findViewById(R.id.tv_price)).getText()));
        click(vip.findViewById(R.id.tv_buyvip));
        Dialog addresses = ShadowDialog.getLatestDialog();
        waitFor(() -> findText(addresses.getWindow().getDecorView(), "李四") != null);
        click(addresses.findViewById(R.id.tv_confirm));
        // Confirming before picking an address is refused with a toast and starts nothing.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The row's root view is clicked to select the address.
        click(MineCollectionsTest.inRow(addresses.getWindow().getDecorView(), "李四", R.id.root));
        click(addresses.findViewById(R.id.tv_confirm));

        PayActivity pay = launchNext();
        // The price handed to the pay page matches the price the VIP page showed.
        assertEquals("19.9", pay.getIntent().getStringExtra("price"));
        payWithAlipay(pay);
        assertFalse(isVip());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        // The Mine tab still shows the prompt to join, so the cancelled payment granted no VIP.
        waitFor(() -> shows(main, "开通猩会员享更多特权"));

        // Marking the pay page's batch number as paid on the server is what makes the user VIP.
        backend.markPaid(pay.getIntent().getStringExtra("batch_no"));
        assertTrue(isVip());
    }

    @Test
    public void aGuessingVipButtonOrdersThatPlanAndAGoodsButtonOpensItsGuess() {
        logIn("13713000002");
        ARouter.getInstance().build("/mine/vip/guess/page").navigation();
        GuessingActivity guess = launchNext();
        waitFor(() -> shows(guess, "降噪无线耳机"));
        click(guess.findViewById(R.id.btn_vip_2));
        // The pay page starts only after a reply, so the test waits until a started activity is
        // queued before taking it.
        waitFor(() -> shadowOf(guess.getApplication()).peekNextStartedActivity() != null);
        PayActivity pay = launchNext();
        assertEquals("49.9", pay.getIntent().getStringExtra("price"));
        payWithAlipay(pay);
        assertFalse(isVip());

        click(guess.findViewById(R.id.btn_goods_3));
        Activity detail = launchNext();
        // The goods button passes stage 1 and goods 3 to the screen it opens.
        assertEquals(1, detail.getIntent().getIntExtra("stageId", 0));
        assertEquals(3, detail.getIntent().getIntExtra("goodsId", 0));
    }

    // ---- Gold record ----

    @Test
    public void theGoldRecordListsTheUsersGoldChanges() {
        logIn("13800000001");
        MyGoldActivity gold = fromMineTab(R.id.rl_gold);
        waitFor(() -> shows(gold, "新用户注册赠送金币"));
        // A new account's gold record holds the registration grant, shown as 1000.
        assertTrue(shows(gold, "1000"));
    }

    // ---- Share revenue ----

    @Test
    public void aWithdrawalWithTheIssuedCodeLowersTheBalanceAndShowsInTheRecord() {
        String phone = "13800000003";
        logIn(phone);
        double before = balance();
        ShareRevenueActivity revenue = fromMineTab(R.id.rl_share);
        waitFor(() -> ((TextView) revenue.findViewById(R.id.tv_total_income)).getText().toString().startsWith("￥"));
        click(revenue.findViewById(R.id.tv_withdraw));
        // Builds the record screen from the intent the revenue page started;
        // `getNextStartedActivity` removes that intent, so the next `launchNext` returns the form
        // instead.
        ActivityController<WithdrawalsRecordActivity> record = Robolectric.buildActivity(WithdrawalsRecordActivity.class,
                shadowOf(revenue.getApplication()).getNextStartedActivity()).setup();
        click(record.get().findViewById(R.id.tv_withdraw));
        // Pausing the record screen lets the later `resume` refresh it after the withdrawal.
        record.pause();
        WithDrawDetailActivity form = launchNext();
        // The label joins the prefix and the double as Java prints it, so a balance of 12.0 shows
        // as ￥12.0.
        waitFor(() -> ("余额：￥" + before).contentEquals(((TextView) form.findViewById(R.id.tv_balance)).getText()));

        // The code before the click may be null; the wait below stops only once a new, different
        // code exists.
        String old = backend.lastWithdrawCode(phone);
        click(form.findViewById(R.id.tv_code));
        waitFor(() -> backend.lastWithdrawCode(phone) != null && !backend.lastWithdrawCode(phone).equals(old));
        fill(form, R.id.et_name, "好物君");
        fill(form, R.id.et_alipay, "haowu@example.com");
        fill(form, R.id.et_code, backend.lastWithdrawCode(phone));
        fill(form, R.id.et_num, "1.5");
        click(form.findViewById(R.id.tv_confirm));
        waitFor(form::isFinishing);
        assertEquals("提现提交成功", ShadowToast.getTextOfLatestToast());
        // The server balance falls by exactly the amount entered, within 0.001.
        assertEquals(before - 1.5, balance(), 0.001);

        record.resume();
        // After resuming, the record screen lists the 1.5 withdrawal.
        waitFor(() -> shows(record.get(), "￥1.5"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheBalanceStays() {
        String phone = "13800000004";
        logIn(phone);
        double before = balance();
        WithDrawDetailActivity form = withdrawForm();
        String old = backend.lastWithdrawCode(phone);
        click(form.findViewById(R.id.tv_code));
        waitFor(() -> backend.lastWithdrawCode(phone) != null && !backend.lastWithdrawCode(phone).equals(old));
        String code = backend.lastWithdrawCode(phone);
        fill(form, R.id.et_name, "Lily");
        fill(form, R.id.et_alipay, "lily@example.com");
        // Chooses a code that can't match the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        fill(form, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        fill(form, R.id.et_num, "1");
        click(form.findViewById(R.id.tv_confirm));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused request leaves the balance unchanged.
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void confirmStopsAtTheFirstEmptyFieldInOrder() {
        logIn("13713000003");
        WithDrawDetailActivity form = withdrawForm();
        // Four toasts but only three fields. Each pass clicks confirm, expects the toast for the
        // first empty field, then fills that field. After three fills, the fourth click stops at
        // the empty amount.
        String[] toasts = {"请先输入姓名", "请先输入支付宝账号", "请获取验证码", "请输入提现金额"};
        int[] fields = {R.id.et_name, R.id.et_alipay, R.id.et_code};
        for (int i = 0; i < toasts.length; i++) {
            click(form.findViewById(R.id.tv_confirm));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) fill(form, fields[i], "x");
        }
        assertFalse(form.isFinishing());
    }

    @Test
    public void theAmountIsCappedAtTheBalanceAndWithdrawAllFillsIt() {
        logIn("13800000004");
        double balance = balance();
        WithDrawDetailActivity form = withdrawForm();
        EditText amount = form.findViewById(R.id.et_num);
        // An amount above the balance is cleared at once, leaving the field empty.
        amount.setText(String.valueOf(balance + 1));
        assertEquals("", amount.getText().toString());
        amount.setText("1");
        // Appending makes 10000, which is refused and leaves 1. This assumes the balance is below
        // 10000.
        amount.append("0000");
        assertEquals("1", amount.getText().toString());
        click(form.findViewById(R.id.tv_all_withdraw));
        // Withdraw-all fills the balance as `String.valueOf` prints the double.
        assertEquals(String.valueOf(balance), amount.getText().toString());
    }

    @Test
    public void sharingWithNothingBoughtShowsTheGoShoppingDialog() {
        logIn("13713000004");
        ShareRevenueActivity revenue = fromMineTab(R.id.rl_share);
        // The no-data layout showing means the user has nothing to share.
        waitFor(() -> revenue.findViewById(R.id.ll_no_data).isShown());
        click(revenue.findViewById(R.id.tv_share));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareRevenueDialog);
    }

    // ---- Discounts ----

    @Test
    public void aCouponGotInAStoreIsListedUnusedAndUseNowSendsTheUserShopping() {
        logIn("13713000005");
        // Collects a coupon from store 1 so the discounts list has one unused coupon.
        call((DataSourceCallBack<BaseResponse> c) -> ShopDataSource.getStoreCoupon("1", c));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        click(main.findViewById(R.id.rl_discount));
        MyDiscountActivity coupons = launchNext();
        waitFor(() -> shows(coupons, "立即使用"));
        // The coupon's name is asserted only after clicking the explain row.
        click(coupons.findViewById(R.id.ll_explain));
        assertTrue(shows(coupons, "橙子美妆满减券"));
        click(findText(coupons.getWindow().getDecorView(), "立即使用"));
        assertTrue(coupons.isFinishing());
        // Use-now finishes the coupon screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // Robolectric doesn't pass the result back by itself, so it is handed to MainActivity
        // here, which then switches to the shop tab.
        shadowOf(main).receiveResult(coupons.getIntent(), Activity.RESULT_OK, null);
        assertEquals(MainActivity.TAB_SHOP, StartTest.shownTab(main));
    }
}
