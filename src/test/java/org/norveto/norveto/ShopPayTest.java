/*
 * Tests the pay page and the WeChat result page against the backend, using orders created through
 * the data layer. placeOrder or the VIP call makes a real unpaid order, and openPay opens the page
 * with the extras the app itself sends. Each test then checks that choosing a channel, failing,
 * cancelling or leaving never marks the order paid. The Alipay path ends in a "支付取消" toast here.
 * WeChat starts WXPayEntryActivity with a prepay id, and the test calls its onResp by hand with
 * WeChat's error codes. nextStarted consumes the application's queue of started activities, so the
 * order in which tests take intents matters.
 */
package org.norveto.norveto;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.MyOrderActivity;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.activity.PayActivity;
import org.norveto.norveto.shop.model.PlaceOrderModel;
import org.norveto.norveto.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.norveto.norveto.ShopCartTest.call;
import static org.norveto.norveto.ShopCartTest.logIn;
import static org.norveto.norveto.ShopCartTest.text;
import static org.norveto.norveto.ShopOrderTest.addAddress;
import static org.norveto.norveto.ShopOrderTest.unpaidOrders;
import static org.robolectric.Shadows.shadowOf;

/** The pay page (/mine/pay/page) with PayDialog, and the WeChat pay page (/wx/pay/page). */
public class ShopPayTest extends AppTest {

    /** A new user's order for one power bank (129) bought at once; its batch number. */
    static String placeOrder(String phone) {
        logIn(phone);
        addAddress("吴九", phone);
        // The address id is read back from the list, because the order call needs it and a new
        // user has exactly one address.
        AddressListModel addresses = call(MineDataSource::getAddressList);
        String address = String.valueOf(addresses.dataList.get(0).id);
        // Buys goods "4", sku "401", one piece, with an empty coupon list: a 129 order from 数码生活馆.
        PlaceOrderModel order = call(cb -> ShopDataSource.placeOrderNow(null, "4", 1, "401", address, new ArrayList<>(), "", false, cb));
        // The batch number is what the pay page takes as batch_no.
        return order.data.batchNo;
    }

    /** Opens the pay page with the extras the order confirm page sends. */
    static PayActivity openPay(String batchNo, String price, boolean vip) {
        ARouter.getInstance().build("/mine/pay/page").withString("price", price).withString("batch_no", batchNo)
                .withBoolean("is_from_vip", vip).navigation();
        return launchNext();
    }

    /** The latest activity the app asked to start. */
    static Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The entry is taken off the queue, so the next call sees the start after this one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void payingByAlipayOrWeChatLeavesTheOrderUnpaid() {
        String batch = placeOrder("13710190201");
        PayActivity pay = openPay(batch, "129.0", false);
        assertEquals("￥129.0", text(pay, R.id.tv_price));
        // WeChat is the channel selected when the page opens.
        assertTrue(pay.findViewById(R.id.rl_weixin).isSelected());

        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_pay));
        // The Alipay attempt comes back as cancelled, and the order stays unpaid.
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[数码生活馆: 129.0/0.0/129.0]", unpaidOrders().toString());

        click(pay.findViewById(R.id.rl_weixin));
        click(pay.findViewById(R.id.tv_pay));
        Intent wx = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // The prepay id from the server is passed to the WeChat page as the prepayid extra.
        assertTrue(wx.getStringExtra("prepayid").startsWith("wx"));
        // The WeChat page is built from the very intent the pay page sent, so it sees the same
        // extras.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
        assertEquals("[数码生活馆: 129.0/0.0/129.0]", unpaidOrders().toString());
        // WeChat's answer when the payment fails: the page offers to pay again
        PayResp failed = new PayResp();
        // A common error keeps the page open and shows a dialog offering to pay again.
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        wechat.onResp(failed);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wechat.isFinishing());
        // WeChat's answer when the user backs out of paying
        PayResp cancelled = new PayResp();
        // A user cancel closes the page instead.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechat.onResp(cancelled);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        assertFalse(unpaidOrders().isEmpty());
    }

    @Test
    public void payingForVipLeavesTheUserWithoutVip() {
        logIn("13710190202");
        VipOrderModel order = call(cb -> MineDataSource.vipOrder("MONTH", cb));
        PayActivity pay = openPay(order.data.orderNo, order.data.payAmount, true);
        // The monthly VIP order costs 19.9, shown with the full-width ￥.
        assertEquals("￥19.9", text(pay, R.id.tv_price));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_weixin));
        click(pay.findViewById(R.id.tv_pay));
        assertTrue(nextStarted().getStringExtra("prepayid").startsWith("wx"));
        // Starting either payment does not grant VIP.
        assertFalse(((UserInfoModel) call(MineDataSource::getUserInfo)).data.isVip);
    }

    @Test
    public void leavingThePayPageAsksFirstThenOpensTheOrders() {
        PayActivity pay = openPay(placeOrder("13710190203"), "129.0", false);
        // Backing out does not leave at once; it opens a confirm dialog.
        pay.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(textOf(dialog.getWindow().getDecorView()).contains("订单还未支付，确定要离开吗？"));
        // The dialog's pay button closes the dialog and goes on to WeChat, the default channel.
        click(dialog.findViewById(R.id.tv_pay));
        assertFalse(dialog.isShowing());
        assertEquals(WXPayEntryActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The page's own back button raises the same dialog; tv_leave is the choice to go.
        click(pay.findViewById(R.id.rl_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_leave));
        // the latest start first: the order list, opened once the main page has arrived
        assertEquals(MyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Leaving does not pay or drop the order.
        assertFalse(unpaidOrders().isEmpty());
    }

    @Test
    public void anOrderAlreadyPaidIsRefusedWithTheServersMessage() {
        String batch = placeOrder("13710190204");
        // Marking the batch paid on the server moves it out of "CREATED", which the next line
        // confirms.
        backend.markPaid(batch);
        assertTrue(unpaidOrders().isEmpty());
        PayActivity pay = openPay(batch, "129.0", false);
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_pay));
        // The server's error message is shown as a toast instead of any payment starting.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
