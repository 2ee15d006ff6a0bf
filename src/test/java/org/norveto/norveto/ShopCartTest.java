/*
 * Robolectric tests of the cart pages. They cover rows grouped by store with selection, counts,
 * totals and checkout; select-all and store toggles; batch deletion down to an empty cart; and the
 * older flat cart. Each test logs in a fresh user, fills the server cart through ShopDataSource,
 * opens the page, and taps rows found by their text. Totals are read from views, and the server
 * cart is read back to confirm each change.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.activity.MyCartActivity;
import org.norveto.norveto.shop.activity.OrderConfirmActivity;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (MyCartActivity1 at /shop/cart/page, and MyCartActivity with MyCartAdapter). */
public class ShopCartTest extends AppTest {

    /** Runs one DataSource request and waits for it; the parsed body of either outcome. */
    static <T> T call(Consumer<DataSourceCallBack<T>> request) {
        // A list and an array are used so the anonymous callback can write to them. Only the first
        // body delivered is returned.
        List<T> body = new ArrayList<>();
        boolean[] done = {false};
        request.accept(new DataSourceCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                body.add(t);
            }

            @Override
            public void onError(T t) {
                body.add(t);
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Returns null when neither onSuccess nor onError delivered a body.
        return body.isEmpty() ? null : body.get(0);
    }

    /** Logs a new user in with this phone and keeps the token as the app does. */
    static void logIn(String phone) {
        // The explicit type argument fixes T, because the result is discarded and nothing else
        // determines it.
        ShopCartTest.<LoginAuthCodeModel>call(cb -> MineDataSource.acquireCode(phone, cb));
        LoginModel login = call(cb -> MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), cb));
        SharePrefrenceUtils.setToken(login.data.token);
    }

    static void addToCart(String goodsId, String skuId, int count) {
        ShopCartModel reply = call(cb -> ShopDataSource.createCart(null, goodsId, count, skuId, cb));
        // Fails at once if the server refuses an item, so later assertions never run against a
        // short cart.
        assertEquals(200, reply.status);
    }

    /** The cart rows on the server, as "goods name x count". */
    static List<String> serverCart() {
        List<String> rows = new ArrayList<>();
        ShopCartModel cart = call(ShopDataSource::getCartList);
        // Produces rows such as "玻尿酸保湿精华液 x2", so a count change shows as a different string.
        for (ShopCartModel.Cart c : cart.data) rows.add(c.goodsName + " x" + c.count);
        return rows;
    }

    static String screen(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }

    /** The shown TextView with exactly this text. */
    static TextView find(View view, String text) {
        // Hidden views and everything under them are skipped, so text in a hidden section is never
        // matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The cart row (rv_root) that shows this goods or store name. */
    static View row(Activity activity, String name) {
        View view = find(activity.getWindow().getDecorView(), name);
        while (view.getId() != R.id.rv_root) view = (View) view.getParent();
        return view;
    }

    /** Opens /shop/cart/page and waits for this goods to show. */
    static Activity openCart(String goods) {
        ARouter.getInstance().build("/shop/cart/page").navigation();
        Activity cart = launchNext();
        // Rows load asynchronously, and one goods name appearing shows that the list has bound.
        waitFor(() -> screen(cart).contains(goods));
        return cart;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartListsRowsByStoreCountsSelectsAndChecksOut() {
        logIn("13710190001");
        addToCart("1", "101", 1);
        addToCart("4", "401", 2);
        Activity cart = openCart("玻尿酸保湿精华液");
        String shown = screen(cart);
        assertTrue(shown, shown.contains("橙子美妆旗舰店") && shown.contains("玻尿酸保湿精华液") && shown.contains("￥199.0"));
        assertTrue(shown, shown.contains("数码生活馆") && shown.contains("20000mAh 充电宝"));
        // More than one adapter item means both store groups are bound before any row is tapped.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.rv_container)).getAdapter().getItemCount() > 1);

        // Tapping a row selects it. One unit at 199.0 gives a total of ￥199.0 and a count of 1.
        click(row(cart, "玻尿酸保湿精华液"));
        assertEquals("￥199.0", text(cart, R.id.tv_sum_price));
        assertEquals("结算(1)", text(cart, R.id.tv_pay));
        click(row(cart, "玻尿酸保湿精华液").findViewById(R.id.iv_add));
        // One more unit makes 2 × 199.0 = 398.0, shown once the server accepts the change.
        waitFor(() -> text(cart, R.id.tv_sum_price).equals("￥398.0"));
        assertTrue(serverCart().contains("玻尿酸保湿精华液 x2"));

        click(cart.findViewById(R.id.tv_pay));
        OrderConfirmActivity confirm = launchNext();
        assertTrue(screen(confirm).contains("玻尿酸保湿精华液"));
        // Checkout carries only the selected rows, so the unselected power bank is absent.
        assertFalse(screen(confirm).contains("20000mAh 充电宝"));
        assertEquals("¥398.0", text(confirm, R.id.tv_sum_value));
    }

    @Test
    public void selectAllAndStoreTogglesDriveTheTotalAndNothingSelectedChecksOutNothing() {
        logIn("13710190002");
        addToCart("1", "101", 1);
        addToCart("2", "201", 1);
        addToCart("4", "401", 2);
        Activity cart = openCart("玻尿酸保湿精华液");
        click(cart.findViewById(R.id.all_select));
        // Select all covers three rows totalling 616.0. Deselecting the digital store below leaves
        // 358.0, so its two power banks make up 258.0.
        assertEquals("￥616.0", text(cart, R.id.tv_sum_price));
        assertEquals("结算(3)", text(cart, R.id.tv_pay));
        assertTrue(cart.findViewById(R.id.iv_all).isSelected());

        click(row(cart, "数码生活馆"));
        assertEquals("￥358.0", text(cart, R.id.tv_sum_price));
        assertFalse(cart.findViewById(R.id.iv_all).isSelected());
        // Selecting the store again reselects its rows. Every row is then selected, so select-all
        // lights up.
        click(row(cart, "数码生活馆"));
        assertTrue(cart.findViewById(R.id.iv_all).isSelected());

        click(cart.findViewById(R.id.all_select));
        // A zero total shows as ￥0 without decimals, and checkout with nothing selected starts
        // nothing.
        assertEquals("￥0", text(cart, R.id.tv_sum_price));
        assertEquals("结算(0)", text(cart, R.id.tv_pay));
        click(cart.findViewById(R.id.tv_pay));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deletingSelectedRowsRemovesThemAllAtOnceAndDeletingEveryRowEmptiesTheCart() {
        logIn("13710190003");
        addToCart("1", "101", 1);
        addToCart("2", "201", 1);
        addToCart("4", "401", 1);
        Activity cart = openCart("玻尿酸保湿精华液");
        // Manage mode shows the delete button, and row taps then choose which rows to delete.
        click(cart.findViewById(R.id.manage_click));
        assertTrue(cart.findViewById(R.id.tv_delete).isShown());
        click(row(cart, "玻尿酸保湿精华液"));
        click(row(cart, "20000mAh 充电宝"));
        assertEquals("删除(2)", text(cart, R.id.tv_delete));
        click(cart.findViewById(R.id.tv_delete));
        // Both rows go in a single delete. The store header disappears with its last row.
        waitFor(() -> !screen(cart).contains("20000mAh 充电宝"));
        assertEquals("[丝绒哑光口红 x1]", serverCart().toString());
        assertFalse(screen(cart).contains("玻尿酸保湿精华液"));
        assertFalse(screen(cart).contains("数码生活馆"));

        // Select all followed by delete clears the remaining row, which shows the empty message
        // and hides the bottom bar.
        click(cart.findViewById(R.id.all_select));
        click(cart.findViewById(R.id.tv_delete));
        waitFor(() -> screen(cart).contains("购物车还是空的"));
        assertTrue(serverCart().isEmpty());
        assertFalse(cart.findViewById(R.id.rl_bottom).isShown());
    }

    @Test
    public void theFlatCartListsSelectsCountsAndDeletesSeveralRows() {
        logIn("13710190004");
        addToCart("5", "501", 1);
        addToCart("8", "801", 2);
        addToCart("4", "401", 1);
        // no route or screen opens this older cart, so it is started directly
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        waitFor(() -> screen(cart).contains("纯棉圆领T恤"));
        // In this flat layout the tap target is the parent of rv_root.
        View candle = (View) row(cart, "香薰蜡烛").getParent();
        click(candle);
        click(candle.findViewById(R.id.iv_add));
        waitFor(() -> serverCart().contains("香薰蜡烛 x2"));
        // Two candles at 69.0 each give the 138.0 total.
        waitFor(() -> text(cart, R.id.tv_sum_price).equals("￥138.0"));

        // Selecting the T-shirt as well makes two selected rows, which manage mode then counts for
        // deletion.
        click((View) row(cart, "纯棉圆领T恤").getParent());
        click(cart.findViewById(R.id.manage_click));
        assertEquals("删除(2)", text(cart, R.id.tv_delete));
        click(cart.findViewById(R.id.tv_delete));
        waitFor(() -> !screen(cart).contains("纯棉圆领T恤"));
        // Only the unselected power bank remains on the server.
        assertEquals("[20000mAh 充电宝 x1]", serverCart().toString());
    }
}
