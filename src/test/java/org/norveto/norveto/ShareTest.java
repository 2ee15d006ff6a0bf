/*
 * Robolectric tests of the article page's share button. When logged in, the button shows a dialog:
 * its weixin option reports that the app is missing, and its copy option puts the article link on
 * the clipboard. When logged out, it opens login and shows no dialog.
 */
package org.norveto.norveto;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.norveto.norveto.home.activity.ArticleContentActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.wxapi.WXEntryActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTest {

    private static ArticleContentActivity openArticle() {
        // Opens article 1 through its route, so every link checked below carries id=1.
        ARouter.getInstance().build("/home/article/page").withString("article_id", "1").navigation();
        return launchNext();
    }

    /**
     * Each option tap closes the dialog, so every use taps share again and asserts that a dialog
     * is showing.
     */
    private static Dialog tapShare(ArticleContentActivity article) {
        click(article.findViewById(R.id.iv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theShareButtonOffersWeixinAndCopiesTheLink() throws Exception {
        MineTabTest.logInNewUser();
        ArticleContentActivity article = openArticle();
        // The share text comes from a server reply, so the test waits until it holds the article
        // path before tapping share.
        waitFor(() -> article.getShareText().contains("/h5/article?id=1"));

        Dialog dialog = tapShare(article);
        click(dialog.findViewById(R.id.tv_wechat));
        assertFalse(dialog.isShowing());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        click(tapShare(article).findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The check is a prefix match, so the copied text may carry more after the link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(backend.url() + "/h5/article?id=1"));
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());

        // WeChat comes back to this page after a share; it is declared for WeChat to open.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The exported flag is read from the manifest entry, which checks the declaration rather
        // than a running activity.
        assertTrue(pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0).exported);
    }

    @Test
    public void loggedOutTheShareButtonOpensLogInInsteadOfTheDialog() {
        SharePrefrenceUtils.setToken("");
        ArticleContentActivity article = openArticle();
        click(article.findViewById(R.id.iv_share));
        assertEquals(LoginActivity.class, launchNext().getClass());
        // The logged-out tap must start login without creating any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
