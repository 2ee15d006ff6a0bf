/*
 * Robolectric tests for the settings page, which is reached from the Mine tab, and for the in-app
 * web page. They cover the agreement and about links, copying the weixin id, sending feedback and
 * refusing empty feedback, logging in and then out, and the script bridge that follows a user or
 * opens a goods sheet. Each test moves between screens by clicking views and taking up the started
 * activity with launchNext. Results are checked through toasts, dialogs, the clipboard,
 * SharePrefrenceUtils, or a fresh DataSource read against the test backend.
 */
package org.norveto.norveto;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.base.WebActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.mine.activity.AboutUsActivity;
import org.norveto.norveto.mine.activity.AgreementActivity;
import org.norveto.norveto.mine.activity.FeedBackActivity;
import org.norveto.norveto.mine.activity.IntroductionActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.SettingActivity;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Reaches settings through the Mine tab so the settings row is clicked as a user would click
     * it. The returned activity is the one that click started.
     */
    private static SettingActivity openSettings() {
        MainActivity main = MineTabTest.openMineTab();
        click(main.findViewById(R.id.rl_setting));
        return launchNext();
    }

    /**
     * The web_view id names a container whose first child is the actual WebView. The shadow of
     * that child records the last URL loaded into it.
     */
    private static String loadedUrl(android.view.View x5) {
        return shadowOf((android.webkit.WebView) ((android.view.ViewGroup) x5).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void settingsLeadToTheAgreementAndToAboutWithItsPagesAndWeixinId() {
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.rl_agreement));
        AgreementActivity agreement = launchNext();
        assertTrue(textOf(agreement.getWindow().getDecorView()).contains("用户协议"));

        click(settings.findViewById(R.id.rl_about));
        AboutUsActivity about = launchNext();
        click(about.findViewById(R.id.rl_introduction));
        IntroductionActivity intro = launchNext();
        // The introduction page loads a fixed address rather than one from the backend, so it is
        // compared literally.
        assertEquals("http://www.shop.example/#/", loadedUrl(intro.findViewById(R.id.web_view)));

        click(about.findViewById(R.id.rl_weixin));
        // Tapping the weixin row both copies the id and shows a dialog. Both are checked before
        // the dialog's button is used.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例商店", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No such app is installed under Robolectric, so the go button closes the dialog and the
        // result is reported only through a toast.
        click(dialog.findViewById(R.id.tv_go_weixin));
        assertFalse(dialog.isShowing());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFromSettingsIsSentAndClosesThePage() {
        // Feedback needs a logged-in user, so a fresh account is made first.
        MineTabTest.logInNewUser();
        click(openSettings().findViewById(R.id.rl_feedback));
        FeedBackActivity feedback = launchNext();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tv_submit));
        // The page finishing marks the server's reply to the submission, so the success toast is
        // read only after that.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutContentIsRefusedBeforeAnyRequest() {
        MineTabTest.logInNewUser();
        // The page is built directly rather than through settings, because only the refusal path
        // is under test.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_phone_num)).setText("13700009999");
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请先输入提交内容", ShadowToast.getTextOfLatestToast());
        // An always-true condition lets queued work run once. The count of 1 then shows that no
        // second toast followed, such as one from a request reply.
        waitFor(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void logOutClearsWhatLogInStoredAndAccountEntriesThenAskForLogIn() {
        // An empty token counts as logged out, so the user-info row opens the login page.
        SharePrefrenceUtils.setToken("");
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.rl_user_info));
        LoginActivity login = launchNext();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        click(login.findViewById(R.id.tv_get_code));
        // The code field is filled only after the sent toast appears, so the code that
        // lastAuthCode reads for this phone already exists.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastAuthCode("13800000001"));
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertEquals("小橙", SharePrefrenceUtils.getName());
        assertFalse(SharePrefrenceUtils.getAvatar().isEmpty());
        assertTrue(SharePrefrenceUtils.isVip());

        // Logging out should finish this settings page and reset every stored field to empty or
        // false.
        settings = openSettings();
        click(settings.findViewById(R.id.tv_logout));
        assertTrue(settings.isFinishing());
        assertEquals("", SharePrefrenceUtils.getToken());
        assertEquals("", SharePrefrenceUtils.getName());
        assertEquals("", SharePrefrenceUtils.getAvatar());
        assertFalse(SharePrefrenceUtils.isVip());
        // With no token left, the address row routes to login instead of to the address list.
        click(openSettings().findViewById(R.id.rl_address));
        assertEquals(LoginActivity.class, launchNext().getClass());
    }

    /** The object the page's script reaches as "Android". */
    private static WebActivity bridgeOf(WebActivity web) {
        // Uses the same container-then-child layout as loadedUrl. The object registered as Android
        // is cast to WebActivity, so the activity itself serves as the bridge.
        android.view.ViewGroup x5 = web.findViewById(R.id.web_view);
        return (WebActivity) shadowOf((android.webkit.WebView) x5.getChildAt(0)).getJavascriptInterface("Android");
    }

    private static WebActivity openWebPage(String url) {
        // The page address travels to the web route as the url extra.
        ARouter.getInstance().build("/base/web/page").withString("url", url).navigation();
        return launchNext();
    }

    @Test
    public void theWebPageBridgeFollowsAUserAndOffersItsGoods() {
        MineTabTest.logInNewUser();
        WebActivity web = openWebPage(backend.url() + "/h5/indexcontent?id=1");
        assertEquals(backend.url() + "/h5/indexcontent?id=1", loadedUrl(web.findViewById(R.id.web_view)));
        linksLeaveTheViewOnlyForOtherSites(web.findViewById(R.id.web_view), backend.url() + "/h5/indexcontent?id=2");
        // The bridge methods are called directly, the way the page's script would call them, with
        // ids passed as strings.
        bridgeOf(web).followUser("3");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow is confirmed on the server by reading the follow list back. User 3 must be
        // its first entry.
        FollowOrFansModel follows = MineTabTest.fetch((DataSourceCallBack<FollowOrFansModel> c) -> MineDataSource.getFollow(c));
        assertEquals(3, follows.datas.get(0).id);

        bridgeOf(web).buyItem("1");
        // The goods sheet appears only after a request, so the wait is for a dialog that is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String sheet = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sheet, sheet.contains("30ml") && sheet.contains("立即购买"));
    }

    @Test
    public void loggedOutTheBridgeSendsToLogInInsteadOfFollowing() {
        SharePrefrenceUtils.setToken("");
        WebActivity web = openWebPage(backend.url() + "/h5/indexcontent?id=1");
        // Without a token, followUser opens login. The null toast after the idle wait shows that
        // no follow request ran to a reply.
        bridgeOf(web).followUser("3");
        assertEquals(LoginActivity.class, launchNext().getClass());
        waitFor(() -> true);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
