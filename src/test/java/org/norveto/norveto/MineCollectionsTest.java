/*
 * Checks the Mine screens for collections, the user's own posts, fans and follows, and the
 * personal page. Each test sets up server state through DataSource calls, drives the screen with
 * clicks and drags, then reads the server again to confirm the change. The static helpers (`call`,
 * `logIn`, `fromMineTab`, `findText`, `inRow`) are also imported by MineVipWalletTest. A log-in
 * stores the token that every later call and screen uses, so acting as another user means calling
 * `logIn` again for that phone.
 */
package org.norveto.norveto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.FansActivity;
import org.norveto.norveto.mine.activity.FollowOrFansActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.MyCollectActivity;
import org.norveto.norveto.mine.activity.MyCollectionActivity;
import org.norveto.norveto.mine.activity.MyDynamicActivity;
import org.norveto.norveto.mine.activity.PersonalMainPageActivity;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.mine.model.PersonalDynamicCollectionModel;
import org.norveto.norveto.mine.model.PersonalDynamicModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Collections, my posts, fans, follows and the personal page. */
public class MineCollectionsTest extends AppTest {

    /** Runs one DataSource call and returns what its callback got (success or error body). */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<DataSourceCallBack<T>> request) {
        // Slot 0 holds the reply body and slot 1 holds which callback ran; slot 1 stays null until
        // a callback fires.
        Object[] got = new Object[2];
        request.accept(new DataSourceCallBack<T>() {
            public void onSuccess(T t) {
                got[0] = t;
                got[1] = "success";
            }

            public void onError(T t) {
                got[0] = t;
                got[1] = "error";
            }

            public void onFinish() {
            }
        });
        // Waits on slot 1 rather than `onFinish`, so a callee that never calls `onFinish` still
        // returns. Success and error bodies come back the same way, and the caller can't tell them
        // apart.
        waitFor(() -> got[1] != null);
        return (T) got[0];
    }

    /** Logs in (a new account for a new phone), stores the token and returns the user's id. */
    static String logIn(String phone) {
        // Requesting a code first is what makes `backend.lastAuthCode` non-null for the next line.
        call((DataSourceCallBack<LoginAuthCodeModel> c) -> MineDataSource.acquireCode(phone, c));
        LoginModel login = call((DataSourceCallBack<LoginModel> c) -> MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), c));
        // Storing the token switches every later call and screen to this user; calling again with
        // an earlier phone logs back into that account.
        SharePrefrenceUtils.setToken(login.data.token);
        return String.valueOf(login.data.user.id);
    }

    /** Clicks an entry of the Mine tab and opens the screen it starts. */
    static <T extends android.app.Activity> T fromMineTab(int entry) {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        click(main.findViewById(entry));
        return launchNext();
    }

    /** The shown TextView with this text, or null. */
    static TextView findText(View view, String text) {
        // Skips a view that is not VISIBLE along with its whole subtree, so text in hidden rows or
        // collapsed sections is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Searches depth-first in child order and returns the first match, so duplicate texts
        // resolve to the earliest one in the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view of the list row that shows this text. */
    static View inRow(View root, String text, int id) {
        TextView shown = findText(root, text);
        // Fails with the text in the message instead of throwing a null error on the climb below.
        assertNotNull(text + " not shown", shown);
        View row = shown;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(id);
    }

    static void selectTab(TabLayout tabs, int index) {
        // TabLayout's first child is the strip holding the tab views, so `index` counts tabs from
        // zero.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
    }

    static void confirmDialog() {
        // Uses the latest AlertDialog shown; if none has been shown, the button lookup fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Drags the list up past its end, as a user asks for more. */
    static void pullUp(View refreshLayout) {
        // One gesture: ten moves of 40 px each, 400 px in all, from 10 px above the bottom. Unlike
        // the message tests' version, no settling follows, so callers must wait for the result
        // themselves.
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    static String releaseDynamic(String content) {
        LocalMedia image = new LocalMedia();
        image.hashName = "seed/d1a.png";
        // This call answers on OkHttp's thread with no body; the list below tells when it is stored.
        ThemeDataSource.addComment(content, Collections.singletonList(image), null, 1, null, null, new DataSourceCallBack<BaseResponse>() {
            public void onSuccess(BaseResponse r) {
            }

            public void onError(BaseResponse r) {
            }

            public void onFinish() {
            }
        });
        waitFor(() -> myDynamics().contains(content));
        return content;
    }

    /**
     * Only page 1 is read, so it holds at most one page of posts.
     */
    static List<String> myDynamics() {
        List<String> out = new ArrayList<>();
        PersonalDynamicModel m = call((DataSourceCallBack<PersonalDynamicModel> c) -> MineDataSource.getPersonalDynamicList(1, c));
        for (PersonalDynamicModel.Data.DataBean d : m.data.getData()) out.add(d.getContent());
        return out;
    }

    private static List<String> follows() {
        List<String> out = new ArrayList<>();
        // Nicknames of the users the current token follows.
        FollowOrFansModel m = call((DataSourceCallBack<FollowOrFansModel> c) -> MineDataSource.getFollow(c));
        for (FollowOrFansModel.Data d : m.datas) out.add(d.nickName);
        return out;
    }

    // ---- Collections ----

    @Test
    public void collectionsOpenFromTheMineTabAndADeletedDynamicLeavesTheList() {
        // Each test uses its own phone, so it starts from a fresh account.
        logIn("13712000001");
        // Makes two collections: an article through `userCollect` and a post through `collection`.
        // The first tab shows the article and tab 1 shows the post.
        call((DataSourceCallBack<BaseResponse> c) -> HomeDataSource.userCollect("2", "ARTICLE", c));
        call((DataSourceCallBack<BaseResponse> c) -> HomeDataSource.collection("2", 1, c));

        MyCollectionActivity page = fromMineTab(R.id.ll_collect);
        waitFor(() -> findText(page.getWindow().getDecorView(), "通勤降噪耳机横评") != null);
        selectTab(page.findViewById(R.id.tab_layout), 1);
        waitFor(() -> findText(page.getWindow().getDecorView(), "新入手的耳机，颜值在线。") != null);

        click(inRow(page.getWindow().getDecorView(), "新入手的耳机，颜值在线。", R.id.tv_delete));
        confirmDialog();
        // The row leaving the screen is the signal the delete finished; the server list is then
        // checked to be empty as well.
        waitFor(() -> findText(page.getWindow().getDecorView(), "新入手的耳机，颜值在线。") == null);
        PersonalDynamicCollectionModel left = call((DataSourceCallBack<PersonalDynamicCollectionModel> c) -> MineDataSource.getPersonalDynamicCollectionList(1, c));
        assertTrue(left.data.getData().isEmpty());
    }

    @Test
    public void cancellingOnTheCollectPageRemovesTheRowAndTheCollection() {
        logIn("13712000002");
        call((DataSourceCallBack<BaseResponse> c) -> HomeDataSource.userCollect("4", "GOODS", c));
        // This page is opened by its route rather than from the Mine tab.
        ARouter.getInstance().build("/mine/collect/page").navigation();
        MyCollectActivity page = launchNext();
        waitFor(() -> findText(page.getWindow().getDecorView(), "20000mAh 充电宝") != null);

        // No confirm dialog is needed here; the cancel button alone removes the row.
        click(inRow(page.getWindow().getDecorView(), "20000mAh 充电宝", R.id.tv_cancel_follow));
        waitFor(() -> findText(page.getWindow().getDecorView(), "20000mAh 充电宝") == null);
        CollectListModel left = call((DataSourceCallBack<CollectListModel> c) -> MineDataSource.getCollectItems(c, "GOODS"));
        assertTrue(left.datas.isEmpty());
    }

    // ---- My posts ----

    @Test
    public void myDynamicsOpenFromTheMineTabAndDeleteAfterConfirming() {
        logIn("13712000003");
        // Posts through `releaseDynamic`, which waits until the post is stored before the page is
        // opened.
        String text = releaseDynamic("我的第一条动态");

        MyDynamicActivity page = fromMineTab(R.id.rl_dynamic);
        waitFor(() -> findText(page.getWindow().getDecorView(), text) != null);
        click(inRow(page.getWindow().getDecorView(), text, R.id.tv_delete));
        confirmDialog();
        waitFor(() -> findText(page.getWindow().getDecorView(), text) == null);
        assertTrue(myDynamics().isEmpty());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() {
        logIn("13712000004");
        // Eleven posts, one more than a first page of ten.
        for (int i = 1; i <= 11; i++) releaseDynamic("动态 " + i);

        ActivityController<MyDynamicActivity> opened = Robolectric.buildActivity(MyDynamicActivity.class).setup();
        MyDynamicActivity page = opened.get();
        // The list lives in the activity's first fragment, not in the activity's own layout.
        RecyclerView list = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_container);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View refresh = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout);
        // Scrolling to the last row and waiting until the list can't scroll down puts it at its
        // end, where a pull-up asks for the next page.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // Coming back to the page reloads it from the first page.
        opened.pause().resume();
        // Waits for the reload to replace the 11 rows, then checks it brought back just the first
        // page of ten.
        waitFor(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    // ---- People ----

    @Test
    public void aFollowFromThePersonalPageShowsInMyFollowsAndTheirFans() {
        // The first account is the one to be followed; its id is kept for the route, and logging
        // in as the second phone makes that user the follower.
        String other = logIn("13712000005");
        logIn("13712000006");
        ARouter.getInstance().build("/personal/main/page").withString("id", other).navigation();
        PersonalMainPageActivity page = launchNext();
        TextView follow = page.findViewById(R.id.tv_follow);
        waitFor(() -> "关注".contentEquals(follow.getText()));
        click(follow);
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        // The page's fan count rises to 1 straight after the follow.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());

        FollowOrFansActivity mine = fromMineTab(R.id.ll_follow);
        waitFor(() -> findText(mine.getWindow().getDecorView(), "用户0005") != null);

        // Logging in as the followed user again lets the test check their fans list and follow
        // back from it.
        logIn("13712000005");
        FansActivity fans = fromMineTab(R.id.ll_fans);
        waitFor(() -> findText(fans.getWindow().getDecorView(), "用户0006") != null);
        click(inRow(fans.getWindow().getDecorView(), "用户0006", R.id.tv_follow));
        waitFor(() -> findText(fans.getWindow().getDecorView(), "已关注") != null);
        // After following back, the followed user's own follows list holds only the fan.
        assertEquals("[用户0006]", follows().toString());
    }

    @Test
    public void unfollowFromThePersonalPageLowersTheFansAndLeavesMyFollows() {
        String other = logIn("13712000007");
        logIn("13712000008");
        // The follow is made beforehand through a call, so the page opens already showing the
        // followed state.
        call((DataSourceCallBack<BaseResponse> c) -> MineDataSource.follow(other, c));
        ARouter.getInstance().build("/personal/main/page").withString("id", other).navigation();
        PersonalMainPageActivity page = launchNext();
        TextView follow = page.findViewById(R.id.tv_follow);
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());

        click(follow);
        waitFor(() -> "关注".contentEquals(follow.getText()));
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        assertTrue(follows().isEmpty());
    }

    @Test
    public void followWithoutALogInOpensTheLogInPageAndSendsNothing() {
        // An empty token means logged out; user 3 and the name waited on come from data already on
        // the server.
        SharePrefrenceUtils.setToken("");
        ARouter.getInstance().build("/personal/main/page").withString("id", "3").navigation();
        PersonalMainPageActivity page = launchNext();
        waitFor(() -> "好物君".contentEquals(((TextView) page.findViewById(R.id.tv_user_name)).getText()));
        click(page.findViewById(R.id.tv_follow));
        // The follow click starts the log-in page, and the button text stays unchanged because
        // nothing was sent.
        assertTrue(launchNext() instanceof LoginActivity);
        assertEquals("关注", ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
    }
}
