/*
 * Drives the Discover screens end to end against the test backend: the feed in MainActivity's
 * Discover tab, the content page, the comment list and the release page, each reached by clicks or
 * ARouter routes and then opened with launchNext. Most tests first log in through MineDataSource
 * and store the token with SharePrefrenceUtils; the token-less test expects each guarded action to
 * start LoginActivity instead. Results are checked both on screen, through textOf and rows laid
 * out by item, and on the server, through newest and detail, which query DiscoverDataSource
 * directly. Images are written as PNG files in the activity cache, returned through the picker
 * result, and compared with the bytes the CDN serves.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.discover.CommentListActivity;
import org.norveto.norveto.discover.DiscoverContentActivity;
import org.norveto.norveto.discover.DiscoverRecommendFragment;
import org.norveto.norveto.discover.DiscoverFragment;
import org.norveto.norveto.discover.DiscoverReleaseDialog;
import org.norveto.norveto.discover.DiscoverReleaseFragment;
import org.norveto.norveto.discover.ReleaseExperienceActivity;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.discover.model.DiscoverDetailModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends AppTest {

    /** User 1 of the seed: the one who has bought goods (goods 1 comes first in the list). */
    private static final String BUYER = "13800000001";

    // ---- Discover feed ----

    @Test
    public void discoverTabListsExperiencesByTypeLikesOneAndOffersTheBoughtGoods() {
        // The token is stored before MainActivity is built, so the screen starts logged in.
        logIn(BUYER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_discover));
        // Switches the tab's pager to its second page and returns that page's view.
        View feed = releaseFeed(main);
        RecyclerView list = feed.findViewById(R.id.rv_container);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // textOf joins visible texts with newlines, so this checks that content, author name and
        // like label appear one after another.
        assertTrue(textOf(feed).contains("雪松味很治愈，燃烧均匀。\n小橙\n赞\n"));

        View tab = discoverTab(main).getView();
        click(tab.findViewById(R.id.ll_type));
        // The type choice opens in a popup window; the newest option is picked from the latest
        // popup's content.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_type_new));
        assertEquals("最新", ((TextView) tab.findViewById(R.id.tv_type)).getText().toString());
        // Asks the server for page 1 of the "new" order; the list's first row must then start with
        // that entry's content.
        String newest = newest().content;
        waitFor(() -> textOf(item(list, 0)).startsWith(newest));

        View own = itemWithText(list, "雪松味很治愈");
        TextView likes = own.findViewById(R.id.tv_favor_num);
        // Counts are text; Integer.parseInt(count) + 1 + "" adds first and then converts, so "3"
        // is expected to become "4".
        String count = likes.getText().toString();
        click(own.findViewById(R.id.click));
        waitFor(() -> likes.getText().toString().equals(Integer.parseInt(count) + 1 + ""));
        // The like is checked on the server as well, through the detail of experience 1.
        assertTrue(detail("1").isLike);
        // A second click undoes the like, and the count returns to its old text.
        click(own.findViewById(R.id.click));
        waitFor(() -> likes.getText().toString().equals(count));
        assertFalse(detail("1").isLike);

        click(feed.findViewById(R.id.iv_release));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog goods = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists the goods this user has bought, in server order.
        assertTrue(textOf(goods.getWindow().getDecorView()).contains("选择要晒单的商品\n玻尿酸保湿精华液\n香薰蜡烛\n20000mAh 充电宝"));
        // Picking list position 1 opens the release page for goods "5", so the dialog passes the
        // chosen goods' id, not its position.
        goods.getListView().performItemClick(null, 1, 1);
        ReleaseExperienceActivity release = launchNext();
        assertEquals("5", release.getIntent().getStringExtra("id"));
    }

    // ---- Discover content ----

    @Test
    public void contentPageLikesFavorsFollowsBuysCommentsAndShares() {
        // A different user from BUYER, whose like, favour and follow on this content are all set
        // below.
        logIn("13907110001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navDiscover();
        RecyclerView list = releaseFeed(main).findViewById(R.id.rv_container);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Opens the content of the row with this text; launchNext then starts the
        // DiscoverContentActivity it asked for.
        click(itemWithText(list, "手感柔软"));
        DiscoverContentActivity content = launchNext();
        TextView likes = content.findViewById(R.id.tv_like_num), favors = content.findViewById(R.id.tv_favor_num);
        // The like count is empty until the detail reply arrives.
        waitFor(() -> likes.length() > 0);
        // A link to the backend's own host with id=3 must load inside the web view.
        linksLeaveTheViewOnlyForOtherSites(content.findViewById(R.id.web_view), backend.url() + "/h5/discovercontent?id=3");
        int like = Integer.parseInt(likes.getText().toString()), favor = Integer.parseInt(favors.getText().toString());

        click(content.findViewById(R.id.ll_like));
        click(content.findViewById(R.id.ll_favor));
        // Both requests go out together; the wait ends only when both counts show one more.
        waitFor(() -> likes.getText().toString().equals(like + 1 + "") && favors.getText().toString().equals(favor + 1 + ""));
        // Followed by calling the page's method with user id "4"; success is reported by toast.
        content.followUser("4");
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // This page shows experience 2, as its share link below also carries id=2.
        DiscoverDetailModel.Data saved = detail("2");
        assertTrue(saved.isLike && saved.isCollected && saved.isFollowed);
        assertEquals(like + 1, saved.likeCnt);

        click(content.findViewById(R.id.tv_buy));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The buy sheet shows the goods, including the text "459"; it is dismissed so later dialog
        // checks see only new dialogs.
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("459"));
        ShadowDialog.getLatestDialog().dismiss();

        click(content.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        ClipData clip = ((ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String link = clip.getItemAt(0).getText().toString();
        // Only the start of the link, up to aff=A, and its ending are fixed; the part between is
        // not checked.
        assertTrue(link, link.startsWith(backend.url() + "/h5/discovercontent?id=2&aff=A") && link.endsWith("G6"));

        click(content.findViewById(R.id.tv_comment));
        CommentListActivity comments = launchNext();
        RecyclerView rows = comments.findViewById(R.id.rv_container);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // nanoTime makes the text unique, because the backend lives for the whole JVM and earlier
        // runs' comments stay in the list.
        String text = "四件套的颜色正 " + System.nanoTime();
        ((EditText) comments.findViewById(R.id.et_reply)).setText(text);
        click(comments.findViewById(R.id.tv_ok));
        waitFor(() -> textOf(rows).contains(text));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Leaving before the goods arrive: the closed page shows no sheet.
        ShadowDialog.reset();
        // performClick instead of click, so the looper does not run and the goods reply is still
        // pending when the page finishes.
        content.findViewById(R.id.tv_buy).performClick();
        content.finish();
        // After MessagesTest.settle returns, no dialog may have been shown for the finished page.
        MessagesTest.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingDiscoverBeforeItsCategoriesArriveBreaksNothing() {
        // The controller is kept so the lifecycle can be ended by hand below.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        shown.get().navDiscover();
        // a layout pass makes the recommend page, which asks for the categories; the reply waits on the main thread
        View decor = shown.get().getWindow().getDecorView();
        // An explicit 1080 by 1920 measure and layout is the pass that creates the recommend page.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Proves the recommend page exists, and with it the pending categories request.
        assertTrue(shown.get().getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_DISCOVER)
                .getChildFragmentManager().getFragments().get(0) instanceof DiscoverRecommendFragment);
        // The page is destroyed while the reply is still queued; the test passes if handling it
        // afterwards throws nothing.
        shown.pause().stop().destroy();
        MessagesTest.settle();
    }

    // ---- Release experience ----

    @Test
    public void releasingUploadsThePickedImageAndListsItByName() throws Exception {
        logIn(BUYER);
        // BUYER has bought goods 1, so a new release for it is allowed, unlike goods 2 in a later
        // test.
        ReleaseExperienceActivity release = openRelease("1", null);
        // A unique title, so the newest entry on the server can be matched to this release.
        String title = "精华液晒单 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_title)).setText(title);
        ((EditText) release.findViewById(R.id.et_detail)).setText("吸收快，不黏腻。");
        // Title and text alone are not enough: submit stays disabled until an image is picked.
        assertFalse(release.findViewById(R.id.tv_submit).isEnabled());
        byte[] photo = pick(release, png(release, 60, 40));
        assertTrue(release.findViewById(R.id.tv_submit).isEnabled());

        click(release.findViewById(R.id.tv_submit));
        // The release dialog appears only after the upload and the submit succeed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscoverReleaseDialog);
        DisCoverModel.Data.DataBean released = newest();
        assertEquals(title, released.title);
        assertEquals(1, released.medias.size());
        // Width 60 is the width png gave the bitmap, so the server recorded the image's real size.
        assertEquals(60, released.medias.get(0).width);
        // The CDN serves exactly the bytes that were picked.
        assertArrayEquals(photo, read(Constant.CDN + released.medias.get(0).url));

        // Confirming the dialog finishes the release page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(release.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void anImageDeletedFromTheGridIsNotSent() throws Exception {
        logIn(BUYER);
        ReleaseExperienceActivity release = openRelease("1", null);
        ((EditText) release.findViewById(R.id.et_title)).setText("两张删一张 " + System.nanoTime());
        ((EditText) release.findViewById(R.id.et_detail)).setText("只留第二张。");
        // Two images of different widths, so the one that is sent can be told apart by width.
        pick(release, png(release, 30, 30));
        pick(release, png(release, 80, 20));
        RecyclerView grid = release.findViewById(R.id.rv_container);
        // Two images plus the add tile at the end.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deletes the first, 30 wide, image.
        click(item(grid, 0).findViewById(R.id.iv_delete));
        assertEquals(2, grid.getAdapter().getItemCount());

        click(release.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscoverReleaseDialog);
        DisCoverModel.Data.DataBean released = newest();
        assertEquals(1, released.medias.size());
        // Only the 80-wide image was sent.
        assertEquals(80, released.medias.get(0).width);
    }

    @Test
    public void editingOnlyTheTextOfAnExperienceKeepsItsIdTitleAndImages() throws Exception {
        logIn(BUYER);
        ReleaseExperienceActivity first = openRelease("1", null);
        String title = "待修改 " + System.nanoTime();
        ((EditText) first.findViewById(R.id.et_title)).setText(title);
        ((EditText) first.findViewById(R.id.et_detail)).setText("初稿");
        // The first release holds one 50 by 50 image.
        pick(first, png(first, 50, 50));
        click(first.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscoverReleaseDialog);
        // Kept so the wait below can tell the edit's dialog from this one.
        Dialog released = ShadowDialog.getLatestDialog();
        DisCoverModel.Data.DataBean before = newest();

        // No goods id and an existing baskId opens the page for editing.
        ReleaseExperienceActivity edit = openRelease(null, before.id + "");
        EditText detail = edit.findViewById(R.id.et_detail);
        // The form fills with the saved text after the detail loads.
        waitFor(() -> detail.getText().toString().equals("初稿"));
        RecyclerView grid = edit.findViewById(R.id.rv_container);
        // One saved image plus the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());
        detail.setText("二稿");
        // A new image is added; after saving there are two media with the old image still first.
        pick(edit, png(edit, 70, 70));
        assertTrue(edit.findViewById(R.id.tv_submit).isEnabled());
        click(edit.findViewById(R.id.tv_submit));
        // getLatestDialog would still return the first dialog, so the wait also requires a
        // different one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DiscoverReleaseDialog && ShadowDialog.getLatestDialog() != released);

        DisCoverModel.Data.DataBean after = newest();
        assertEquals(before.id, after.id);
        // The title was not touched and stays; only the content changes.
        assertEquals(title, after.title);
        assertEquals("二稿", after.content);
        assertEquals(2, after.medias.size());
        assertEquals(before.medias.get(0).url, after.medias.get(0).url);
        assertEquals(50, after.medias.get(0).width);
    }

    @Test
    public void aCommentIsLikedAndRepliedToAndARefusedReleaseSaysSo() throws Exception {
        logIn("13907110002");
        // Routes straight to the comment list of experience 2.
        ARouter.getInstance().build("/discover/comment/list/page").withString("id", "2").navigation();
        CommentListActivity comments = launchNext();
        RecyclerView rows = comments.findViewById(R.id.rv_container);
        waitFor(() -> textOf(rows).contains("颜色好看！"));
        // The like count view is taken from the row before any click.
        TextView likes = itemWithText(rows, "颜色好看！").findViewById(R.id.tv_num);
        String count = likes.getText().toString();
        click(itemWithText(rows, "颜色好看！").findViewById(R.id.ll_like));
        waitFor(() -> likes.getText().toString().equals(Integer.parseInt(count) + 1 + ""));
        // Clicking the row opens a dialog offering a reply.
        click(itemWithText(rows, "颜色好看！"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply));
        EditText reply = comments.findViewById(R.id.et_reply);
        // The reply hint names the commenter being answered.
        assertEquals("回复小橙 :", reply.getHint().toString());
        String text = "同意 " + System.nanoTime();
        reply.setText(text);
        click(comments.findViewById(R.id.tv_ok));
        // The reply is shown within that comment's row.
        waitFor(() -> textOf(itemWithText(rows, "颜色好看！")).contains(text));

        // Goods 2 was never bought by this user: the stand-in refuses the release.
        ReleaseExperienceActivity release = openRelease("2", null);
        ((EditText) release.findViewById(R.id.et_title)).setText("没买过");
        ((EditText) release.findViewById(R.id.et_detail)).setText("不该发出去");
        pick(release, png(release, 20, 20));
        click(release.findViewById(R.id.tv_submit));
        // The refusal surfaces only as a toast.
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, release.findViewById(R.id.pb).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DiscoverReleaseDialog);
    }

    @Test
    public void withoutATokenDiscoverActionsOpenLogInAndSendNothing() {
        // An empty token counts as logged out here.
        SharePrefrenceUtils.setToken("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navDiscover();
        click(releaseFeed(main).findViewById(R.id.iv_release));
        // nextActivity takes the started intent off the queue, so each check sees only the newest
        // start.
        assertEquals("org.norveto.norveto.mine.activity.LoginActivity", nextActivity());
        // No goods dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());

        ARouter.getInstance().build("/discover/content/page").withString("id", "1").navigation();
        // The content page itself opens without a token, and its detail still loads.
        DiscoverContentActivity content = launchNext();
        TextView likes = content.findViewById(R.id.tv_like_num);
        waitFor(() -> likes.length() > 0);
        String before = likes.getText().toString();
        // Each guarded action on the page must start LoginActivity.
        for (int id : new int[]{R.id.ll_like, R.id.ll_favor, R.id.tv_comment, R.id.iv_share, R.id.tv_buy}) {
            click(content.findViewById(id));
            assertEquals("org.norveto.norveto.mine.activity.LoginActivity", nextActivity());
        }
        // The like count text is unchanged, so no like was applied.
        assertEquals(before, likes.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers ----

    /** Logs in as LoginActivity does: an auth code, then the log-in call; the token is stored. */
    private static void logIn(String phone) {
        // A one-element array, so the anonymous callbacks can write the token.
        String[] token = new String[1];
        MineDataSource.acquireCode(phone, new Calls<LoginAuthCodeModel>() {
            @Override
            public void onFinish() {
                // Called in onFinish, after the backend has issued the code that lastAuthCode
                // reads back.
                MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), new Calls<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel m) {
                        token[0] = m.data.token;
                    }
                });
            }
        });
        // Blocks until the log-in succeeds; a failed log-in leaves the token null and times out.
        waitFor(() -> token[0] != null);
        SharePrefrenceUtils.setToken(token[0]);
    }

    /**
     * Keeps only the success body; an error leaves body null, so waits on it time out after ten
     * seconds.
     */
    private static class Calls<T> implements DataSourceCallBack<T> {
        T body;

        @Override
        public void onSuccess(T t) {
            body = t;
        }

        @Override
        public void onError(T t) {
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Finds the tab by type among MainActivity's fragments.
     */
    private static Fragment discoverTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof DiscoverFragment) return tab;
        }
        throw new AssertionError("no discover tab");
    }

    /** The Discover tab's second page (晒单), selected as a user would. */
    private static View releaseFeed(MainActivity main) {
        Fragment tab = discoverTab(main);
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // A condition that holds at once still idles the looper once, letting the pager create the
        // selected page.
        waitFor(() -> true);
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof DiscoverReleaseFragment) return page.getView();
        }
        throw new AssertionError("no discover feed");
    }

    /** The list row at this position, laid out first. */
    private static View item(RecyclerView list, int position) {
        // A 20000-pixel height lets rows down to the position be bound; a row that is not laid out
        // has no view holder and this call would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View itemWithText(RecyclerView list, String text) {
        // Rows are laid out and scanned in order; the first one containing the text is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (textOf(row).contains(text)) return row;
        }
        throw new AssertionError("no row with " + text);
    }

    /** Opens the release page by its route, for goods id or for editing baskId. */
    private static ReleaseExperienceActivity openRelease(String id, String baskId) {
        // The key that is not used is passed as null.
        ARouter.getInstance().build("/discover/release/page").withString("id", id).withString("baskId", baskId).navigation();
        return launchNext();
    }

    static File png(Activity activity, int width, int height) throws Exception {
        File file = File.createTempFile("photo", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap of the given size, saved as PNG at quality 100.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the add tile, then answers the system picker it opened with this file; its bytes. */
    static byte[] pick(Activity release, File file) throws Exception {
        RecyclerView grid = release.findViewById(R.id.rv_container);
        // The last grid tile is the add tile.
        click(item(grid, grid.getAdapter().getItemCount() - 1));
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with the file's URI as the chosen content.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The file's bytes, for comparison with what the CDN serves.
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    private static String nextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static DisCoverModel.Data.DataBean newest() {
        Calls<DisCoverModel> calls = new Calls<>();
        // Page 1 in "new" order; its first entry is taken as the most recent release.
        DiscoverDataSource.getDiscoverList("new", 1, calls);
        waitFor(() -> calls.body != null);
        return calls.body.data.dataList.get(0);
    }

    private static DiscoverDetailModel.Data detail(String id) {
        Calls<DiscoverDetailModel> calls = new Calls<>();
        DiscoverDataSource.getDiscoverDetail(id, calls);
        waitFor(() -> calls.body != null);
        return calls.body.data;
    }

    /**
     * Reads the whole body at this URL over HTTP.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
