/*
 * Drives the app's order and after-sale screens end to end under Robolectric against the test
 * backend. Static helpers log a user in, add an address and place cart orders through the
 * DataSource classes. Backend calls such as markPaid and markShipped then move orders into other
 * states outside the app. Each test opens the order list from the Mine tab, picks tabs by index
 * and finds rows by goods name. It checks both the screen text and the state read back through the
 * same DataSource calls. Every test starts with newBuyer, because order needs the address id it
 * returns.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.EmsDetailActivity;
import org.norveto.norveto.mine.activity.MyOrderActivity;
import org.norveto.norveto.mine.activity.MyOrderDetailActivity;
import org.norveto.norveto.mine.activity.RefundDetailActivity;
import org.norveto.norveto.mine.activity.RequestRefundActivity;
import org.norveto.norveto.mine.activity.RetireInfoActivity;
import org.norveto.norveto.mine.activity.RetireProgressActivity;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.model.AfterSaleDetailModel;
import org.norveto.norveto.mine.model.AfterSaleListModel;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.mine.viewbinder.OrderTypeFinishedViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingDeliverViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingPaymentViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingReceiptViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingShareViewBinder;
import org.norveto.norveto.mine.viewbinder.RetiringViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderDetailModel;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.PlaceOrderModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders and after-sale from the Mine tab's order entry; a tall screen lays every row out. */
@Config(qualifiers = "h3000dp")
public class OrdersTest extends AppTest {

    /** Runs one DataSource call to its end and returns what its onSuccess received. */
    @SuppressWarnings("unchecked")
    static <T extends BaseResponse> T call(Consumer<DataSourceCallBack<T>> request) {
        // Slot 0 receives the response and slot 1 becomes non-null only in onFinish. An array is
        // used because the anonymous callback may capture only effectively final locals.
        Object[] got = new Object[2];
        request.accept(new DataSourceCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                got[0] = t;
            }

            @Override
            public void onError(T t) {
                // An error reply throws an AssertionError that carries the response's message,
                // instead of leaving slot 0 empty.
                throw new AssertionError(t.message);
            }

            @Override
            public void onFinish() {
                got[1] = true;
            }
        });
        // The wait is keyed on slot 1, not slot 0, so a call that finishes without reaching
        // onSuccess returns null.
        waitFor(() -> got[1] != null);
        return (T) got[0];
    }

    /** Logs this phone in (a new user the first time) and keeps its token; returns the user's id. */
    static int logIn(String phone) {
        call((DataSourceCallBack<LoginAuthCodeModel> cb) -> MineDataSource.acquireCode(phone, cb));
        // The auth code is read back from the backend for this phone. This works only because the
        // blocking call above has already completed acquireCode.
        LoginModel login = call(cb -> MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), cb));
        // The token is kept in shared preferences for the requests that follow in the same test.
        SharePrefrenceUtils.setToken(login.data.token);
        return login.data.user.id;
    }

    /** Logs a new user in with this phone and gives them an address; returns the address id. */
    static String newBuyer(String phone) {
        logIn(phone);
        AddressModel address = call(cb -> MineDataSource.addressCreate("李四", phone, "北京市朝阳区建国路1号", "2号楼",
                "家", "110000", "110100", "110105", cb));
        return String.valueOf(address.data.id);
    }

    /** Puts one goods in the cart and orders it from there; returns the order's number. */
    static String order(String addressId, String goodsId, String skuId) {
        ShopCartModel cart = call(cb -> ShopDataSource.createCart(null, goodsId, 1, skuId, cb));
        String cartId = null;
        // If several cart entries carry this SKU, the last one in the list wins. cartId stays null
        // when none matches.
        for (ShopCartModel.Cart c : cart.data) if (skuId.equals(c.skuId)) cartId = c.id;
        // The id is copied into a final local so that the lambda below can capture it.
        String id = cartId;
        PlaceOrderModel placed = call(cb -> ShopDataSource.cartOder(Collections.singletonList(id), addressId,
                new ArrayList<>(), "", false, cb));
        // Placing an order returns a batch number, not an order number. The order list is scanned
        // for the first entry with that batchNo, and its orderNo is returned.
        for (OrderModel.Data o : orders()) if (placed.data.batchNo.equals(o.batchNo)) return o.orderNo;
        throw new AssertionError("order not listed");
    }

    static List<OrderModel.Data> orders() {
        return call((DataSourceCallBack<OrderModel> cb) -> ShopDataSource.getOrderList("", cb)).datas;
    }

    static String status(String orderNo) {
        // Returns null once the order is no longer listed, which the deletion check relies on.
        for (OrderModel.Data o : orders()) if (o.orderNo.equals(orderNo)) return o.status;
        return null;
    }

    static List<AfterSaleListModel.Data> afterSales() {
        return call((DataSourceCallBack<AfterSaleListModel> cb) -> MineDataSource.getAfterSale(cb)).datas;
    }

    /** Waits for the app to start an activity of this class and launches it, passing over any others it started. */
    static <T extends Activity> T launch(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent in;
            // Drains every started-activity intent queued so far and discards the ones that do not
            // match. If several match, the last one drained is kept.
            while ((in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (in.getComponent() != null && in.getComponent().getClassName().equals(type.getName())) found[0] = in;
            return found[0] != null;
        });
        // setup takes the activity through create, start and resume with the found intent, so its
        // extras are in place.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    static MyOrderActivity openOrders() {
        // A new MainActivity is built on each call, so every returned order screen loads its list
        // afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        click(main.findViewById(R.id.rl_order));
        return launchNext();
    }

    /** Shows tab i and returns its list. */
    static RecyclerView tab(MyOrderActivity orders, int i) {
        // getTabAt(i) must return a tab with a custom view, or this line throws.
        click((View) ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(i).getCustomView().getParent());
        // The tag follows FragmentPagerAdapter's scheme android:switcher:<pager id>:<position>.
        // The lookup only works while the pager uses that adapter and the fragment at position i
        // has been created.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return f.getView().findViewById(R.id.rv_container);
    }

    /** The row of the list that shows this goods name, once the list has it. */
    static View row(RecyclerView list, String goodsName) {
        View[] found = new View[1];
        waitFor(() -> {
            // Only attached children are scanned, so a row that is not yet bound keeps the wait
            // going. The last matching child wins.
            for (int i = 0; i < list.getChildCount(); i++)
                if (textOf(list.getChildAt(i)).contains(goodsName)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static boolean lists(RecyclerView list, String goodsName) {
        // Matches against the text of the whole list, so the name counts if it appears anywhere in
        // any row.
        return textOf(list).contains(goodsName);
    }

    static String screen(Activity activity) {
        // Reads only the activity's own window, so text shown in dialogs is not included.
        return textOf(activity.getWindow().getDecorView());
    }

    @Test
    public void anOrderMovesBetweenTheTabsAsItsStateChanges() {
        String address = newBuyer("13911000001");
        // The order is later found in the to-pay tab by its goods name, so goods 4 must display
        // that name.
        String unpaid = order(address, "4", "401");
        String shipped = order(address, "5", "501");
        backend.markPaid(shipped);
        // An order that is paid and then shipped with a tracking number lists under tab 3, and its
        // express page must show that number.
        backend.markShipped(shipped, "SF9000000001");
        MyOrderActivity orders = openOrders();

        // Tab 1 lists unpaid orders. Cancelling there removes the row, and the backend then
        // reports CANCELED.
        RecyclerView toPay = tab(orders, 1);
        click(row(toPay, "20000mAh 充电宝").findViewById(R.id.tv_cancel));
        waitFor(() -> !lists(toPay, "20000mAh 充电宝"));
        assertEquals("CANCELED", status(unpaid));

        RecyclerView toReceive = tab(orders, 3);
        click(row(toReceive, "香薰蜡烛"));
        MyOrderDetailActivity detail = launchNext();
        // Waiting for the recipient name makes sure the detail has loaded before its state text is
        // checked.
        waitFor(() -> screen(detail).contains("李四"));
        assertTrue(screen(detail).contains("待收货"));
        click(row(toReceive, "香薰蜡烛").findViewById(R.id.tv_look_ems));
        EmsDetailActivity ems = launchNext();
        waitFor(() -> screen(ems).contains("SF9000000001"));
        assertTrue(screen(ems).contains("商家已发货"));
        click(row(toReceive, "香薰蜡烛").findViewById(R.id.tv_confirm));
        waitFor(() -> !lists(toReceive, "香薰蜡烛"));
        assertEquals("RECEIVED", status(shipped));

        // The received order is deleted from tab 0 of a fresh order screen. Afterwards status
        // returns null because the order is no longer listed.
        RecyclerView all = tab(openOrders(), 0);
        click(row(all, "香薰蜡烛").findViewById(R.id.tv_delete));
        waitFor(() -> !lists(all, "香薰蜡烛"));
        assertNull(status(shipped));
    }

    /** Rows of the "all" tab by state. */
    @Test
    public void theListPicksItsRowByTheOrderState() {
        // Six orders are set up, one per state: unpaid, paid, shipped, received, returning and
        // cancelled. Each uses distinct goods so its row can be found by name.
        String address = newBuyer("13911000003");
        order(address, "1", "101");
        backend.markPaid(order(address, "3", "301"));
        String shipped = order(address, "4", "401");
        backend.markPaid(shipped);
        backend.markShipped(shipped, "SF9000000003");
        String received = order(address, "5", "501");
        backend.markPaid(received);
        backend.markShipped(received, "SF9000000004");
        // Receipt is confirmed through the app's own DataSource call rather than a backend helper.
        call((DataSourceCallBack<BaseResponse> cb) -> ShopDataSource.confirmReceive(received, cb));
        String returning = order(address, "7", "701");
        backend.markPaid(returning);
        // A refund is requested on an order line, so the id of the first goods line is fetched
        // from the order detail.
        String line = String.valueOf(call((DataSourceCallBack<OrderDetailModel> cb) ->
                ShopDataSource.getOrderDetail(returning, cb)).data.goods.get(0).id);
        call((DataSourceCallBack<BaseResponse> cb) -> MineDataSource.requestRefund(line, "QUALITY", "68", "", "REFUND", cb, null));
        String canceled = order(address, "8", "801");
        call((DataSourceCallBack<BaseResponse> cb) -> ShopDataSource.cancelOrder(canceled, cb));

        RecyclerView all = tab(openOrders(), 0);
        // Maps part of each goods name to the view holder class expected for its state. Partial
        // names work because row matches with contains.
        Map<String, Class<?>> rows = new HashMap<>();
        rows.put("玻尿酸", PendingPaymentViewBinder.ViewHolder.class);
        rows.put("降噪", PendingDeliverViewBinder.ViewHolder.class);
        rows.put("充电宝", PendingReceiptViewBinder.ViewHolder.class);
        rows.put("香薰蜡烛", PendingShareViewBinder.ViewHolder.class);
        rows.put("坚果", RetiringViewBinder.ViewHolder.class);
        rows.put("T恤", OrderTypeFinishedViewBinder.ViewHolder.class);
        // HashMap iteration order is unspecified, but each check stands alone. The key doubles as
        // the assertion message.
        for (Map.Entry<String, Class<?>> e : rows.entrySet())
            assertEquals(e.getKey(), e.getValue(), all.getChildViewHolder(row(all, e.getKey())).getClass());
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileKeepsItsRowAndSaysWhy() {
        String address = newBuyer("13911000004");
        String paidElsewhere = order(address, "4", "401");
        RecyclerView toPay = tab(openOrders(), 1);
        // The row is captured while the order is still unpaid.
        View row = row(toPay, "充电宝");
        // The backend marks the order paid after the row is shown, so the cancel request meets an
        // order that is already paid.
        backend.markPaid(paidElsewhere);
        click(row.findViewById(R.id.tv_cancel));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("只有待付款订单可以取消", ShadowToast.getTextOfLatestToast());
        // After the refused cancel, the row must stay listed and the order must stay PAYED.
        assertTrue(lists(toPay, "充电宝"));
        assertEquals("PAYED", status(paidElsewhere));
    }

    /** From a paid order's detail to the refund form; the first reason the stand-in offers. */
    static RequestRefundActivity refundForm(MyOrderActivity orders, int tab, String goodsName) {
        // The tab index must fit the order's state, since row waits until that tab shows the goods
        // name.
        click(row(tab(orders, tab), goodsName));
        MyOrderDetailActivity detail = launchNext();
        // findViewById returns null until the view is in the hierarchy, so the wait covers a
        // button that is added after the detail loads.
        waitFor(() -> detail.findViewById(R.id.tv_retire) != null);
        click(detail.findViewById(R.id.tv_retire));
        return launchNext();
    }

    static void pickFirstReason(RequestRefundActivity form) {
        click(form.findViewById(R.id.rl_return_reason));
        // The reason list is read from the most recently shown dialog, so the reason picker must
        // be the last dialog opened.
        ViewGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
        waitFor(() -> reasons.getChildCount() > 0);
        click(reasons.getChildAt(0).findViewById(R.id.tv_retire_reason));
    }

    @Test
    public void aCancelledRefundRequestStaysInTheAfterSaleListAsFinished() {
        String address = newBuyer("13911000005");
        String paid = order(address, "8", "801");
        backend.markPaid(paid);
        // Tab 2 holds the paid, not yet shipped order in this test.
        RequestRefundActivity form = refundForm(openOrders(), 2, "T恤");
        pickFirstReason(form);
        click(form.findViewById(R.id.tv_submit));
        // After the submit, launch skips any other started activities and opens the order list the
        // app started, on tab 4, the after-sale list.
        RecyclerView afterSale = tab(launch(MyOrderActivity.class), 4);
        assertEquals("RETURNING", status(paid));
        // A row with iv_order_state marks an open request. After the cancel, the same row no
        // longer has it.
        assertNotNull(row(afterSale, "T恤").findViewById(R.id.iv_order_state));
        click(row(afterSale, "T恤"));
        RefundDetailActivity refund = launchNext();
        waitFor(() -> screen(refund).contains("取消申请"));
        assertTrue(screen(refund).contains("质量问题"));
        // The action on an open request cancels it. The entry then reads CANCEL, and the order
        // goes back to PAYED and to tab 2.
        click(refund.findViewById(R.id.tv_action));
        MyOrderActivity orders = launch(MyOrderActivity.class);
        // get(0) is this new user's only after-sale entry.
        assertEquals("CANCEL", afterSales().get(0).status);
        assertEquals("PAYED", status(paid));
        row(tab(orders, 2), "T恤");
        assertNull(row(tab(orders, 4), "T恤").findViewById(R.id.iv_order_state));
    }

    @Test
    public void aRefundRequestWithoutAReasonIsNotSent() {
        String address = newBuyer("13911000006");
        String paid = order(address, "8", "802");
        backend.markPaid(paid);
        RequestRefundActivity form = refundForm(openOrders(), 2, "T恤");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.tv_submit).isEnabled());
        assertEquals("PAYED", status(paid));
    }

    @Test
    public void anAgreedReturnTakesTheParcelNumber() throws Exception {
        String address = newBuyer("13911000007");
        String shipped = order(address, "5", "502");
        backend.markPaid(shipped);
        backend.markShipped(shipped, "SF9000000007");
        // A shipped order is returned from tab 3.
        RequestRefundActivity form = refundForm(openOrders(), 3, "香薰蜡烛");
        pickFirstReason(form);
        // The DiscoverTest helpers build a 20x20 PNG and hand it to the form as a picked image, so
        // the detail later shows exactly one image.
        DiscoverTest.pick(form, DiscoverTest.png(form, 20, 20));
        click(form.findViewById(R.id.tv_submit));
        RecyclerView afterSale = tab(launch(MyOrderActivity.class), 4);
        String no = afterSales().get(0).aftersaleNo;
        // The backend agrees to the return directly, which moves the detail to offering the
        // shipping form.
        backend.agreeAfterSale(no);
        click(row(afterSale, "香薰蜡烛"));
        // Built by hand to keep its controller, so this same detail can be paused and resumed
        // later.
        ActivityController<RefundDetailActivity> shown = Robolectric.buildActivity(RefundDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RefundDetailActivity refund = shown.get();
        RecyclerView images = refund.findViewById(R.id.rv_container);
        waitFor(() -> screen(refund).contains("填写物流") && images.getAdapter().getItemCount() == 1);
        click(refund.findViewById(R.id.tv_action));
        RetireInfoActivity info = launchNext();
        assertTrue(screen(info).contains("家居售后"));
        click(info.findViewById(R.id.tv_submit));
        // Submitting before a carrier is picked is refused with a toast.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        // The click is repeated inside the wait until the carrier dialog is shown with its confirm
        // button.
        waitFor(() -> {
            click(info.findViewById(R.id.ll_ems_company));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        ((EditText) info.findViewById(R.id.et_ems_number)).setText("YT7000000007");
        click(info.findViewById(R.id.tv_submit));
        // The page finishing marks a successful submit, after which the backend reports SHIPPING.
        waitFor(info::isFinishing);
        AfterSaleDetailModel sent = call(cb -> MineDataSource.getRetireDetail(no, cb));
        assertEquals("SHIPPING", sent.data.status);

        // Back on the detail: the new state, the same one image, and the action opens no form.
        shown.pause().resume();
        // The new state text only appears after the pause and resume above.
        waitFor(() -> screen(refund).contains("商品退回中"));
        assertEquals(1, images.getAdapter().getItemCount());
        // performClick returns false when no click listener is set, so this asserts that the
        // action is no longer wired up in this state.
        assertFalse(refund.findViewById(R.id.tv_action).performClick());
        click(refund.findViewById(R.id.rl_retire_process));
        RetireProgressActivity progress = launchNext();
        assertTrue(screen(progress).contains("寄回商品，提交物流公司及物流单号"));
    }
}
