/*
 * Drives the order confirm page end to end against the test backend. Each test logs in a fresh
 * phone number and seeds addresses, coupons and cart rows through the data sources. It then walks
 * the UI from the cart, or from a buy-now route, to the confirm page and checks the totals shown
 * there, on the pay page, and in the server's unpaid orders. The helpers run in a fixed order:
 * seed data, then checkOutAll or buyNow, then any coupon toggles, then submit. unpaidOrders and
 * serverCart read the server back, so the asserts check what was stored and not only what the
 * screen showed.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.activity.MyCouponActivity;
import org.norveto.norveto.shop.activity.OrderConfirmActivity;
import org.norveto.norveto.shop.activity.PayActivity;
import org.norveto.norveto.shop.model.OrderModel;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.norveto.norveto.ShopCartTest.addToCart;
import static org.norveto.norveto.ShopCartTest.call;
import static org.norveto.norveto.ShopCartTest.find;
import static org.norveto.norveto.ShopCartTest.logIn;
import static org.norveto.norveto.ShopCartTest.openCart;
import static org.norveto.norveto.ShopCartTest.screen;
import static org.norveto.norveto.ShopCartTest.serverCart;
import static org.norveto.norveto.ShopCartTest.text;
import static org.robolectric.Shadows.shadowOf;

/** The order confirm page (/shop/order/confirm/page): address, coupons, placing the order. */
public class ShopOrderTest extends AppTest {

    /**
     * Creates an address for the logged-in user with the fixed street "幸福路1号" and room "2室", which
     * the tests later expect to see on screen as "幸福路1号 2室".
     */
    static void addAddress(String contact, String phone) {
        AddressModel reply = call(cb -> MineDataSource.addressCreate(contact, phone, "幸福路1号", "2室", "HOME", "", "", "", cb));
        // Checking the status here makes a failed seed stop the test at once, instead of surfacing
        // later as a missing address on the confirm page.
        assertEquals(200, reply.status);
    }

    static void takeCoupon(String couponId) {
        // In these tests coupon "1" takes 20 off the 199 goods of 橙子美妆旗舰店, and coupon "4" is the
        // platform coupon that takes 10 off.
        BaseResponse reply = call(cb -> ShopDataSource.getStoreCoupon(couponId, cb));
        assertEquals(200, reply.status);
    }

    /** The user's unpaid orders on the server, sorted, as "store: goods price/discount/pay amount". */
    static List<String> unpaidOrders() {
        List<String> out = new ArrayList<>();
        // Orders still in status "CREATED" are the ones the tests count as unpaid.
        OrderModel orders = call(cb -> ShopDataSource.getOrderList("CREATED", cb));
        // For example, "橙子美妆旗舰店: 199.0/20.0/179.0" is goods price 199, discount 20, pay 179.
        for (OrderModel.Data o : orders.datas) out.add(o.store.name + ": " + o.goodsPrice + "/" + o.discountAmount + "/" + o.payAmount);
        // Sorting makes the string independent of the server's order. String order is by code
        // point, so 数码生活馆 (U+6570) comes before 橙子美妆旗舰店 (U+6A59).
        Collections.sort(out);
        return out;
    }

    /** From the cart screen, everything selected, to the confirm page once its address has loaded. */
    static OrderConfirmActivity checkOutAll(Activity cart, String contact) {
        // Selecting all puts every cart row, and so every store, into the checkout.
        click(cart.findViewById(R.id.all_select));
        click(cart.findViewById(R.id.tv_pay));
        OrderConfirmActivity confirm = launchNext();
        // The contact name only shows once the address has loaded, so callers can read the totals
        // right after this returns.
        waitFor(() -> screen(confirm).contains(contact));
        return confirm;
    }

    static PayActivity submit(OrderConfirmActivity confirm) {
        click(confirm.findViewById(R.id.tv_submit));
        // Placing the order is asynchronous: the pay page is only requested once the server has
        // answered, so the helper waits for a pending start before launching it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return launchNext();
    }

    /** Opens the coupon picker, taps its one coupon and confirms; says whether it was selected before. */
    static boolean toggleOnlyCoupon(OrderConfirmActivity confirm, View opener) {
        click(opener);
        MyCouponActivity picker = launchNext();
        RecyclerView coupons = picker.findViewById(R.id.rv_container);
        // Exactly one coupon is required, so tapping child 0 cannot pick the wrong coupon.
        assertEquals(1, coupons.getAdapter().getItemCount());
        // The check state is read before the tap, so true means the tap cleared a coupon that was
        // applied, and false means the tap applied it.
        boolean wasSelected = coupons.getChildAt(0).findViewById(R.id.iv_check).isSelected();
        click(coupons.getChildAt(0));
        click(picker.findViewById(R.id.tv_release));
        ShadowActivity result = shadowOf(picker);
        // The picker's result is not delivered back automatically here. It is handed to the
        // confirm page with the picker's own intent as the request.
        shadowOf(confirm).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
        return wasSelected;
    }

    @Test
    public void aCartOrderUsesTheDefaultAddressAndBestStoreCouponAndEmptiesThoseRows() {
        logIn("13710190101");
        addAddress("王五", "13710190101");
        takeCoupon("1");
        addToCart("1", "101", 1);
        addToCart("4", "401", 1);
        // Both products come from different stores, so this checkout makes two orders.
        OrderConfirmActivity confirm = checkOutAll(openCart("玻尿酸保湿精华液"), "王五");
        assertTrue(screen(confirm).contains("幸福路1号 2室"));
        // Goods are 199 + 129 = 328, and the store coupon takes 20 off the 199 product, giving
        // 308.
        assertEquals("¥308.0", text(confirm, R.id.tv_sum_value));

        PayActivity pay = submit(confirm);
        // The pay page prints the full-width ￥, unlike the ¥ on the confirm page.
        assertEquals("￥308.0", text(pay, R.id.tv_price));
        // The discount lands only on the store the coupon belongs to; the other store pays its
        // full 129.
        assertEquals("[数码生活馆: 129.0/0.0/129.0, 橙子美妆旗舰店: 199.0/20.0/179.0]", unpaidOrders().toString());
        // Ordered rows are removed from the server cart.
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void clearingAStoreCouponInThePickerPricesThatStoreWithoutIt() {
        logIn("13710190102");
        addAddress("赵六", "13710190102");
        takeCoupon("1");
        addToCart("1", "101", 1);
        addToCart("4", "401", 1);
        OrderConfirmActivity confirm = checkOutAll(openCart("玻尿酸保湿精华液"), "赵六");
        // The "省20.0元" text sits inside the store's coupon row; the loop climbs from it to the
        // rl_discount row that opens the picker.
        View storeCoupon = find(confirm.getWindow().getDecorView(), "省20.0元");
        while (storeCoupon.getId() != R.id.rl_discount) storeCoupon = (View) storeCoupon.getParent();
        // The store coupon was applied by default, so this tap clears it.
        assertTrue(toggleOnlyCoupon(confirm, storeCoupon));

        // With no coupon the total is 199 + 129 = 328.
        assertEquals("¥328.0", text(confirm, R.id.tv_sum_value));
        // The store row's saving text updates separately from the total, so the test waits for it.
        waitFor(() -> screen(confirm).contains("省0.0元"));
        submit(confirm);
        assertEquals("[数码生活馆: 129.0/0.0/129.0, 橙子美妆旗舰店: 199.0/0.0/199.0]", unpaidOrders().toString());
    }

    /** The footer's platform coupon row, scrolled to as a user would. */
    static View platformCoupon(OrderConfirmActivity confirm) {
        RecyclerView rows = confirm.findViewById(R.id.rv_container);
        // The platform coupon row is the list's last item. Scrolling there makes the RecyclerView
        // bind it so that rl_coupon can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> confirm.findViewById(R.id.rl_coupon) != null);
        return confirm.findViewById(R.id.rl_coupon);
    }

    @Test
    public void aPlatformCouponDroppedAndPickedAgainIsChargedWithTheOrder() {
        logIn("13710190105");
        addAddress("吴九", "13710190105");
        takeCoupon("4");
        addToCart("1", "101", 1);
        OrderConfirmActivity confirm = checkOutAll(openCart("玻尿酸保湿精华液"), "吴九");
        // The platform coupon takes 10 off 199, giving 189. The total is awaited because the
        // coupons load after the address.
        waitFor(() -> text(confirm, R.id.tv_sum_value).equals("¥189.0"));
        // Dropping the coupon raises the total back to 199; picking it again returns it to 189.
        assertTrue(toggleOnlyCoupon(confirm, platformCoupon(confirm)));
        assertEquals("¥199.0", text(confirm, R.id.tv_sum_value));
        assertFalse(toggleOnlyCoupon(confirm, platformCoupon(confirm)));
        assertEquals("¥189.0", text(confirm, R.id.tv_sum_value));

        PayActivity pay = submit(confirm);
        assertEquals("￥189.0", text(pay, R.id.tv_price));
        // One store, with the re-picked platform coupon recorded as a 10 discount.
        assertEquals("[橙子美妆旗舰店: 199.0/10.0/189.0]", unpaidOrders().toString());
    }

    @Test
    public void withNoAddressNothingIsOrderedUntilOneIsPickedInTheDialog() {
        logIn("13710190103");
        // Two of a 69 item, which the final order shows as 138.
        addToCart("5", "501", 2);
        Activity cart = openCart("香薰蜡烛");
        click(cart.findViewById(R.id.all_select));
        click(cart.findViewById(R.id.tv_pay));
        OrderConfirmActivity confirm = launchNext();
        // rl_select is the prompt shown in place of an address when the user has none.
        assertTrue(confirm.findViewById(R.id.rl_select).isShown());
        click(confirm.findViewById(R.id.tv_submit));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // A submit without an address starts no page and leaves the cart untouched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("[香薰蜡烛 x2]", serverCart().toString());

        // The address is created after the page has loaded, so the page only learns of it through
        // the picker dialog.
        addAddress("孙七", "13710190103");
        click(confirm.findViewById(R.id.rl_select));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog loads addresses asynchronously; the test waits until the new contact is
        // listed before tapping the first row.
        waitFor(() -> textOf(dialog.getWindow().getDecorView()).contains("孙七"));
        click(((RecyclerView) dialog.findViewById(R.id.rv_container)).getChildAt(0));
        assertTrue(screen(confirm).contains("孙七"));
        // Picking an address alone places no order.
        assertTrue(unpaidOrders().isEmpty());
        submit(confirm);
        assertEquals("[家居优选: 138.0/0.0/138.0]", unpaidOrders().toString());
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void buyingNowPricesOneGoodsWithTheBestPlatformCoupon() {
        logIn("13710190104");
        addAddress("周八", "13710190104");
        takeCoupon("4");
        // The buy-now route with sku 401 at 129. The platform coupon takes 10 off, giving 119.
        OrderConfirmActivity confirm = buyNow("401", "20000mAh 充电宝", 129, "4", "2");
        waitFor(() -> screen(confirm).contains("周八") && text(confirm, R.id.tv_sum_value).equals("¥119.0"));
        PayActivity pay = submit(confirm);
        assertEquals("￥119.0", text(pay, R.id.tv_price));
        assertEquals("[数码生活馆: 129.0/10.0/119.0]", unpaidOrders().toString());
    }

    /** Opens the order page with the extras the product page's SKU dialog (CartDialogHelper) sends for "buy now". */
    static OrderConfirmActivity buyNow(String skuId, String name, double price, String goodsId, String storeId) {
        // is_cart false selects the buy-now path, which carries one sku, count 1 and its price in
        // the extras instead of cart rows.
        ARouter.getInstance().build("/shop/order/confirm/page")
                .withBoolean("is_cart", false).withString("sku_id", skuId).withInt("count", 1)
                .withString("img", "").withString("name", name).withString("sku_value", "")
                .withDouble("price", price).withString("goods_id", goodsId).withString("aff", "").withString("store_id", storeId)
                .navigation();
        // navigation only records the start; launchNext brings the requested page up.
        return launchNext();
    }

    @Test
    public void buyingNowWithAStoreCouponBetterThanThePlatformOneChargesOnlyTheStoreCoupon() {
        logIn("13710190106");
        addAddress("郑十", "13710190106");
        takeCoupon("1");
        takeCoupon("4");
        // With both coupons held, the store coupon (199 − 20 = 179) beats the platform one (199 −
        // 10 = 189), and only the store coupon is charged.
        OrderConfirmActivity confirm = buyNow("101", "玻尿酸保湿精华液", 199, "1", "1");
        waitFor(() -> screen(confirm).contains("郑十") && text(confirm, R.id.tv_sum_value).equals("¥179.0"));
        PayActivity pay = submit(confirm);
        assertEquals("￥179.0", text(pay, R.id.tv_price));
        assertEquals("[橙子美妆旗舰店: 199.0/20.0/179.0]", unpaidOrders().toString());
    }
}
