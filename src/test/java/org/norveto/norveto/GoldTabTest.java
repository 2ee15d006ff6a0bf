/*
 * Exercises the Gold tab, a web page in an X5 WebView whose JavaScript bridge named "Android" is
 * the GoldFragment itself. Tests reach the engine's inner WebView through page and call bridge
 * methods directly, as the page script would. They check tab switches, the log-in redirect, follow
 * state read back through MineDataSource, and the share dialog. The loaded URL ends with the
 * stored token, and showing the tab again after a log-in reloads it with the new token.
 */
package org.norveto.norveto;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.gold.GoldFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.PersonalMainPageActivity;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoldTabTest extends AppTest {

    /** The engine's view inside the Gold tab's X5 WebView. */
    private static WebView page(MainActivity main) {
        // The engine's WebView is the first child of the web_view container; the cast fails if the
        // container holds anything else there.
        return (WebView) ((android.view.ViewGroup) main.findViewById(R.id.web_view)).getChildAt(0);
    }

    /** What the page calls its bridge ("Android") through. */
    private static GoldFragment bridge(MainActivity main) {
        // Robolectric's WebView shadow records each object added with addJavascriptInterface under
        // its name.
        return (GoldFragment) shadowOf(page(main)).getJavascriptInterface("Android");
    }

    private static String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // activity started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Asks the server for the logged-in user's follow list and compares each id as a string with
     * the one given.
     */
    private static boolean follows(String id) {
        DataLayerTest.Calls<FollowOrFansModel> list = new DataLayerTest.Calls<>();
        MineDataSource.getFollow(list);
        for (FollowOrFansModel.Data user : list.await().body.datas) if (id.equals(String.valueOf(user.id))) return true;
        return false;
    }

    @Test
    public void theGoldPageGetsTheTokenAndItsBridgeSwitchesTabs() {
        ThemeReleaseTest.logIn("13900000806");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_gold));
        // The token is passed as the last query parameter of the page URL.
        assertTrue(shadowOf(page(main)).getLastLoadedUrl().endsWith("?token=" + SharePrefrenceUtils.getToken()));
        // Checks that a page link to another site leaves the view.
        linksLeaveTheViewOnlyForOtherSites(main.findViewById(R.id.web_view), "https://gold.shop.example/rule.html");

        // Each bridge call switches the main activity's shown tab, checked through
        // StartTest.shownTab.
        bridge(main).pushToDiscover();
        assertEquals(MainActivity.TAB_DISCOVER, StartTest.shownTab(main));
        bridge(main).pushToFree();
        assertEquals(MainActivity.TAB_SHOP, StartTest.shownTab(main));
        bridge(main).pushToDynamic();
        assertEquals(MainActivity.TAB_HOME, StartTest.shownTab(main));
    }

    @Test
    public void theTabShownAgainReloadsWithTheTokenOfALaterLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_gold));
        // Nobody is logged in yet, so the token part of the URL is empty.
        assertTrue(shadowOf(page(main)).getLastLoadedUrl().endsWith("?token="));
        ThemeReleaseTest.logIn("13900000807");
        // Leaving the tab and showing it again is what makes it reload with the token of the later
        // log-in.
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.tab_gold));
        assertTrue(shadowOf(page(main)).getLastLoadedUrl().endsWith("?token=" + SharePrefrenceUtils.getToken()));
    }

    @Test
    public void followAndProfileAskForALogInFirstThenFollowTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_gold));
        // Without a token, both follow and profile start LoginActivity instead of acting.
        bridge(main).followUser("4");
        assertEquals(LoginActivity.class.getName(), nextStarted());
        bridge(main).pushToUserInfo("4");
        assertEquals(LoginActivity.class.getName(), nextStarted());

        ThemeReleaseTest.logIn("13900000808");
        // The follow and unfollow results are checked on the server's list, not only by the
        // toasts.
        bridge(main).followUser("4");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows("4"));
        bridge(main).unfollowUser("4");
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows("4"));
        bridge(main).pushToUserInfo("4");
        // Once logged in, the same profile call opens the user's page.
        assertEquals(PersonalMainPageActivity.class.getName(), nextStarted());
    }

    @Test
    public void aShareFromThePageOpensTheShareDialogWithItsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_gold));
        // The bridge takes a JSON string with title, content, img and link fields; the link is
        // what the dialog copies.
        bridge(main).share("{\"title\":\"金币任务\",\"content\":\"赚金币\",\"img\":\"\",\"link\":\"https://example.org/coin\"}");
        // Runs posted main-thread work so the share dialog is shown before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/coin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
    }
}
