/*
 * Checks the Mine tab for a logged-in user and for a logged-out one. A logged-in user's name,
 * income, gold and coupon count must show. Every entry must open its own screen, each clicked on
 * the same MainActivity and taken with `launchNext`. When logged out, every entry except settings
 * must open the log-in page instead. `fetch` and `logInNewUser` reproduce the log-in page's calls
 * so a new account exists before the tab is built.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.AddressActivity;
import org.norveto.norveto.mine.activity.FansActivity;
import org.norveto.norveto.mine.activity.FeedBackActivity;
import org.norveto.norveto.mine.activity.FollowOrFansActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.MyCollectionActivity;
import org.norveto.norveto.mine.activity.MyDiscountActivity;
import org.norveto.norveto.mine.activity.MyDynamicActivity;
import org.norveto.norveto.mine.activity.MyGoldActivity;
import org.norveto.norveto.mine.activity.MyOrderActivity;
import org.norveto.norveto.mine.activity.SettingActivity;
import org.norveto.norveto.mine.activity.ShareRevenueActivity;
import org.norveto.norveto.mine.activity.UserInfoActivity;
import org.norveto.norveto.mine.activity.VipDetailActivity;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.activity.MyCartActivity1;
import org.norveto.norveto.message.activity.MessageActivity;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends AppTest {

    /**
     * Shared by every test in the run. The first `incrementAndGet` gives 1001, so phones have 11
     * digits until the counter passes 9999.
     */
    private static final AtomicInteger phones = new AtomicInteger(1000);

    /** Waits for one DataSource call and hands back its reply, success or error. */
    static <T> T fetch(Consumer<DataSourceCallBack<T>> call) {
        // One-element arrays give the anonymous callback somewhere to write, since lambdas and
        // inner classes can't assign a local.
        Object[] reply = {null};
        boolean[] done = {false};
        call.accept(new DataSourceCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                reply[0] = t;
            }

            @Override
            public void onError(T t) {
                reply[0] = t;
            }

            @Override
            public void onFinish() {
                // `done` is set only here, so `fetch` waits for `onFinish` and returns whatever
                // `onSuccess` or `onError` stored before it. If `onFinish` never runs, the wait
                // never ends.
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        @SuppressWarnings("unchecked") T t = (T) reply[0];
        return t;
    }

    /** Logs a new user in through the log-in calls and stores the token as the log-in page does; returns the phone. */
    static String logInNewUser() {
        // Example: a counter value of 1001 gives 13700001001, whose last four digits appear in the
        // default user name.
        String phone = "1370000" + phones.incrementAndGet();
        fetch((DataSourceCallBack<LoginAuthCodeModel> c) -> MineDataSource.acquireCode(phone, c));
        LoginModel login = fetch((DataSourceCallBack<LoginModel> c) -> MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), c));
        // Stores the token the same way the log-in page does, so the Mine tab built next sees a
        // logged-in user.
        SharePrefrenceUtils.setToken(login.data.token);
        return phone;
    }

    static MainActivity openMineTab() {
        // A fresh MainActivity is built each time, so the tab reads the current token when it
        // loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheUserAndEveryEntryOpensItsScreen() {
        String phone = logInNewUser();
        MainActivity main = openMineTab();
        // `substring(7)` of an 11-digit phone is its last four digits; for 13700001001 the name
        // expected is the prefix plus 1001.
        waitFor(() -> text(main, R.id.tv_user_name).equals("用户" + phone.substring(7)));
        // Income is waited on separately from the name because it comes in a different reply, as
        // the logged-out test notes.
        waitFor(() -> text(main, R.id.tv_money).equals("￥0.0"));
        assertEquals("0 枚", text(main, R.id.tv_gold));
        assertEquals("0 张", text(main, R.id.tv_discount_cnt));

        // Fifteen pairs of entry id and expected screen class. Each is clicked on the same
        // MainActivity, and `launchNext` takes the screen that click started.
        Object[][] entries = {
                {R.id.ll_fans, FansActivity.class}, {R.id.ll_follow, FollowOrFansActivity.class},
                {R.id.ll_collect, MyCollectionActivity.class}, {R.id.person_info, UserInfoActivity.class},
                {R.id.rl_vip, VipDetailActivity.class}, {R.id.rl_share, ShareRevenueActivity.class},
                {R.id.rl_gold, MyGoldActivity.class}, {R.id.rl_order, MyOrderActivity.class},
                {R.id.rl_dynamic, MyDynamicActivity.class}, {R.id.rl_discount, MyDiscountActivity.class},
                {R.id.rl_cart, MyCartActivity1.class}, {R.id.rl_message, MessageActivity.class},
                {R.id.rl_address, AddressActivity.class}, {R.id.rl_feed_back, FeedBackActivity.class},
                {R.id.rl_setting, SettingActivity.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            Activity screen = launchNext();
            assertEquals(entry[1], screen.getClass());
            assertTrue(!screen.isFinishing());
        }
    }

    @Test
    public void loggedOutEveryEntryButSettingsOpensTheLogInPage() {
        // An empty token is the logged-out state.
        SharePrefrenceUtils.setToken("");
        MainActivity main = openMineTab();
        // The user info and the share income arrive in two replies.
        waitFor(() -> text(main, R.id.tv_user_name).equals("未登录") && text(main, R.id.tv_money).equals("￥0"));
        // The same entries as above without settings: fourteen ids that must each start the log-in
        // page.
        int[] guarded = {R.id.ll_fans, R.id.ll_follow, R.id.ll_collect, R.id.person_info, R.id.rl_vip, R.id.rl_share,
                R.id.rl_gold, R.id.rl_order, R.id.rl_dynamic, R.id.rl_discount, R.id.rl_cart, R.id.rl_message,
                R.id.rl_address, R.id.rl_feed_back};
        for (int id : guarded) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class, launchNext().getClass());
        }
        // Settings is the only entry that opens without a log-in.
        click(main.findViewById(R.id.rl_setting));
        assertEquals(SettingActivity.class, launchNext().getClass());
    }
}
