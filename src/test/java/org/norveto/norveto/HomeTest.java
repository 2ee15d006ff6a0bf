/*
 * Covers the Home area's screens (feed tabs, article page, dynamic detail, theme detail and
 * search) and the rules behind their buttons, against the test backend. await turns one DataSource
 * callback into a return value. logIn uses it to request a code and log in, storing the token
 * where the app reads it. open navigates by ARouter route with one string extra and returns the
 * started activity, while find and clickText locate a view by its shown text and tap its nearest
 * clickable ancestor. Tests usually set up server state through data calls, open and drive the
 * screen, then read the stored result back through the data layer.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.discover.CommentListActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.activity.ArticleContentActivity;
import org.norveto.norveto.home.activity.DynamicDetailActivity;
import org.norveto.norveto.home.activity.ImagePreviewActivity;
import org.norveto.norveto.home.activity.SearchActivity;
import org.norveto.norveto.home.activity.SearchOutActivity;
import org.norveto.norveto.home.activity.ThemeDetailActivity;
import org.norveto.norveto.home.model.ArticleDetailModel;
import org.norveto.norveto.home.model.DynamicCommentModel;
import org.norveto.norveto.home.model.HomeFollowModel;
import org.norveto.norveto.home.model.ThemeDetailModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: feed, article, dynamic detail, theme detail, search. */
public class HomeTest extends AppTest {

    // ---- helpers ----

    /** Waits for one DataSource reply (giveGold forwards no onFinish) and returns its body. */
    private static <T> T await(Consumer<DataSourceCallBack<T>> call) {
        // The array and the AtomicReference let the anonymous callback hand its result back to
        // this method.
        AtomicReference<T> body = new AtomicReference<>();
        boolean[] done = {false};
        // Any of the three callbacks ends the wait, so a call that reports only onFinish returns
        // null.
        call.accept(new DataSourceCallBack<T>() {
            public void onSuccess(T t) {
                body.set(t);
                done[0] = true;
            }

            // Error replies keep their body too, so tests can await refused calls as well.
            public void onError(T t) {
                body.set(t);
                done[0] = true;
            }

            public void onFinish() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return body.get();
    }

    /** Logs the user with this phone in through the data layer and keeps the token as the app does. */
    private static void logIn(String phone) {
        // The code is requested first because lastAuthCode reads the code the backend issued to
        // this phone.
        HomeTest.<LoginAuthCodeModel>await(cb -> MineDataSource.acquireCode(phone, cb));
        LoginModel login = await(cb -> MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), cb));
        SharePrefrenceUtils.setToken(login.data.token);
    }

    private static <T extends Activity> T open(String route, String key, String value) {
        // ARouter starts the activity; launchNext builds and returns it.
        ARouter.getInstance().build(route).withString(key, value).navigation();
        return launchNext();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Searches depth-first in child order and returns the first view whose whole text equals the
     * one given, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a user would: the nearest view holding it that takes clicks. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        // Climbs parents until one takes clicks, so this assumes an ancestor of the text is
        // clickable.
        while (!view.isClickable()) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        click(view);
    }

    private static PopupWindow popup() {
        // The popup most recently shown in the application, as recorded by Robolectric.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ArticleDetailModel.Data article(String id) {
        return HomeTest.<ArticleDetailModel>await(cb -> HomeDataSource.getArticleDetail(id, cb)).data;
    }

    // ---- one test a screen ----

    @Test
    public void homeTabShowsDynamicsThemesAndFollowedFeed() {
        logIn("13900060001");
        // These two calls set server state for this user before the screen loads, so the followed
        // feed below has entries to check.
        HomeTest.<BaseResponse>await(cb -> HomeDataSource.figure("3", 1, cb));
        HomeTest.<BaseResponse>await(cb -> HomeDataSource.collection("1", 1, cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = root(main);
        waitFor(() -> textOf(home).contains("今天的护肤步骤") && textOf(home).contains("我的护肤日常"));

        clickText(home, "关注");
        // The followed feed is the pager's second page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View focusFeed = main.findViewById(R.id.rv_recommend);
        while (focusFeed.getId() != R.id.rv_dynamic) focusFeed = (View) focusFeed.getParent();
        View feed = focusFeed;
        waitFor(() -> textOf(feed).contains("Lily") && textOf(feed).contains("已关注\n今天的护肤步骤"));
        // The star shows the post collected; taken off, it stays off when the row is bound again.
        RecyclerView followed = (RecyclerView) feed;
        MultiTypeAdapter<?> rows = (MultiTypeAdapter<?>) followed.getAdapter();
        // Starts after the headers and steps until the item with id "1"; with one header and that
        // item at index 2, at ends as 3.
        int at = rows.getHeaderCount();
        while (!"1".equals(((HomeFollowModel.Data.Follow) rows.getItems().get(at - rows.getHeaderCount())).getId())) at++;
        View star = ThemeReleaseTest.row(followed, at).itemView.findViewById(R.id.iv_star);
        assertTrue(star.isSelected());
        click(ThemeReleaseTest.row(followed, at).itemView.findViewById(R.id.ll_star));
        waitFor(() -> !star.isSelected());
        // Rebinding the row shows the uncollect was kept in its model, not only on the tapped
        // star.
        rows.notifyItemChanged(at);
        assertFalse(ThemeReleaseTest.row(followed, at).itemView.findViewById(R.id.iv_star).isSelected());

        clickText(home, "动态");
        clickText(home, "我的护肤日常");
        ThemeDetailActivity theme = launchNext();
        waitFor(() -> textOf(root(theme)).contains("分享你的护肤心得和好物"));

        // HomeChildFragment: the category tabs and their articles, which the Discover tab shows.
        main.select(MainActivity.TAB_DISCOVER);
        waitFor(() -> textOf(home).contains("美妆") && textOf(home).contains("通勤降噪耳机横评"));
    }

    @Test
    public void articleLikeCollectCommentBuyAndShare() {
        logIn("13900060002");
        ArticleContentActivity page = open("/home/article/page", "article_id", "1");
        // A like count appears only once the article detail has loaded, so later reads are valid.
        waitFor(() -> !text(root(page), R.id.tv_like_num).isEmpty());
        // Uses a page on the backend's own host.
        linksLeaveTheViewOnlyForOtherSites(page.findViewById(R.id.web_view), backend.url() + "/h5/indexcontent?id=2");
        int likes = Integer.parseInt(text(root(page), R.id.tv_like_num));

        click(page.findViewById(R.id.ll_like));
        waitFor(() -> text(root(page), R.id.tv_like_num).equals(String.valueOf(likes + 1)));
        // The server confirms the like, not only the count shown.
        assertTrue(article("1").isLiked);

        click(page.findViewById(R.id.ll_favor));
        waitFor(() -> page.findViewById(R.id.ll_favor).isSelected());
        CollectListModel collected = await(cb -> MineDataSource.getCollectItems(cb, "ARTICLE"));
        // Serialising the model to JSON lets the title be searched without walking its fields.
        assertTrue(new com.google.gson.Gson().toJson(collected).contains("秋冬保湿"));

        click(page.findViewById(R.id.tv_buy));
        // Buy shows its sheet after the goods load; dismissing it makes the share dialog the
        // latest one below.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(page.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(page.findViewById(R.id.tv_comment));
        CommentListActivity comments = launchNext();
        waitFor(() -> textOf(root(comments)).contains("已入手，确实好用"));
        ((EditText) comments.findViewById(R.id.et_reply)).setText("看完就下单了");
        click(comments.findViewById(R.id.tv_ok));
        waitFor(() -> textOf(comments.findViewById(R.id.rv_container)).contains("看完就下单了"));

        // Leaving before the goods arrive: the closed page shows no sheet.
        ShadowDialog.reset();
        // The page is finished before the goods reply comes, and settle runs the pending work.
        page.findViewById(R.id.tv_buy).performClick();
        page.finish();
        MessagesTest.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dynamicDetailLikeCollectGiveListAndPreview() {
        logIn("13800000003");
        // Another account gives gold first, so this detail has a give list and a total above zero;
        // the pattern rejects 0 and leading zeros.
        HomeTest.<BaseResponse>await(cb -> ThemeDataSource.giveGold("2", "g_r_10", "2", cb));
        logIn("13900060003");
        DynamicDetailActivity page = open("/home/dynamic/detail", "dynamicId", "2");
        waitFor(() -> text(root(page), R.id.tv_content).equals("新入手的耳机，颜值在线。"));
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view_give)).getAdapter().getItemCount() > 0);
        assertTrue(text(root(page), R.id.tv_gold).matches("已获得[1-9][0-9]*金币打赏"));
        int likes = Integer.parseInt(text(root(page), R.id.tv_like_num));
        int stars = Integer.parseInt(text(root(page), R.id.tv_star_num));

        click(page.findViewById(R.id.ll_like));
        waitFor(() -> text(root(page), R.id.tv_like_num).equals(String.valueOf(likes + 1)));
        click(page.findViewById(R.id.ll_star));
        waitFor(() -> text(root(page), R.id.tv_star_num).equals(String.valueOf(stars + 1)));

        // Banner pages are built asynchronously, so the wait polls until one can be clicked.
        waitFor(() -> bannerPage(page) != null);
        click(bannerPage(page));
        ImagePreviewActivity preview = launchNext();
        assertEquals("1/1", text(root(preview), R.id.tv_index));
    }

    private static View bannerPage(Activity page) {
        ViewGroup banner = page.findViewById(R.id.banner);
        return firstClickable(banner);
    }

    /**
     * Returns the first view in depth-first order that has a click listener and no children; a
     * clicked group with children is passed over for its children.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void themeDetailShowsItsDynamicsAndFollows() {
        logIn("13900060004");
        ThemeDetailActivity page = open("/home/theme/detail", "themeId", "3");
        waitFor(() -> textOf(root(page)).contains("周末把卧室重新布置了一下。") && !text(root(page), R.id.tv_follow).isEmpty());
        int follows = Integer.parseInt(text(root(page), R.id.tv_follow));

        click(page.findViewById(R.id.tv_focus));
        waitFor(() -> text(root(page), R.id.tv_focus).equals("取消关注"));
        assertEquals(String.valueOf(follows + 1), text(root(page), R.id.tv_follow));
        // The server now reports the theme as followed.
        assertEquals(1, HomeTest.<ThemeDetailModel>await(cb -> HomeDataSource.getThemeDetail("3", cb)).data.getFocus());

        click(page.findViewById(R.id.rl_share_open));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchKeepsHistoryAndShowsGoodsAndArticles() {
        // History is cleared so the stored tags equal exactly this one search.
        SharePrefrenceUtils.clearSearchTag();
        SearchActivity search = open("/search/entrance/page", "from", "home");
        ((EditText) search.findViewById(R.id.et_search)).setText("耳机");
        click(search.findViewById(R.id.tv_search));
        // The tag is saved when the search is tapped, before the results screen opens.
        assertEquals("[耳机]", SharePrefrenceUtils.getSearchTag().toString());

        SearchOutActivity out = launchNext();
        waitFor(() -> textOf(root(out)).contains("降噪无线耳机"));
        clickText(root(out), "内容");
        waitFor(() -> textOf(root(out)).contains("通勤降噪耳机横评"));
        clickText(root(out), "通勤降噪耳机横评");
        ArticleContentActivity article = launchNext();
        assertEquals("2", article.getIntent().getStringExtra("article_id"));

        SearchActivity again = open("/search/entrance/page", "from", "home");
        assertTrue(textOf(root(again)).contains("耳机"));
        click(again.findViewById(R.id.iv_clean));
        // Cleaning removes the stored history entirely (null) and its text from the screen.
        assertNull(SharePrefrenceUtils.getSearchTag());
        assertTrue(!textOf(root(again)).contains("耳机"));
    }

    // ---- rules and branches ----

    @Test
    public void likeThenUnlikeRestoresTheCountALikeCountsOnceAndUncollectLeavesTheList() {
        logIn("13900060011");
        // Two likes count once: starting at 5, the count is 6 after both calls.
        int before = article("3").like;
        HomeTest.<BaseResponse>await(cb -> HomeDataSource.articleLike("3", cb));
        HomeTest.<BaseResponse>await(cb -> HomeDataSource.articleLike("3", cb));
        assertEquals(before + 1, article("3").like);

        ArticleContentActivity page = open("/home/article/page", "article_id", "3");
        // The page opens showing the server's liked state, so this tap unlikes and the count
        // returns to the starting value.
        waitFor(() -> page.findViewById(R.id.ll_like).isSelected());
        click(page.findViewById(R.id.ll_like));
        waitFor(() -> text(root(page), R.id.tv_like_num).equals(String.valueOf(before)));
        assertEquals(before, article("3").like);

        click(page.findViewById(R.id.ll_favor));
        waitFor(() -> page.findViewById(R.id.ll_favor).isSelected());
        // A second tap uncollects, and the article then leaves the collected list.
        click(page.findViewById(R.id.ll_favor));
        waitFor(() -> !page.findViewById(R.id.ll_favor).isSelected());
        CollectListModel collected = await(cb -> MineDataSource.getCollectItems(cb, "ARTICLE"));
        assertTrue(!new com.google.gson.Gson().toJson(collected).contains("小户型卧室"));
    }

    @Test
    public void aCommentAndAReplyOnADynamicShowUpInTheListThatFollows() {
        logIn("13900060012");
        DynamicDetailActivity page = open("/home/dynamic/detail", "dynamicId", "4");
        waitFor(() -> !text(root(page), R.id.tv_content).isEmpty());
        click(page.findViewById(R.id.ll_leave_message));
        // The comment box is a PopupWindow, reached through its content view.
        View popup = popup().getContentView();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("灯是哪款？");
        click(popup.findViewById(R.id.tv_confirm));
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));

        // Closing and reopening the popup reloads the list, which now counts one comment.
        click(popup.findViewById(R.id.rl_close));
        click(page.findViewById(R.id.ll_leave_message));
        waitFor(() -> text(popup, R.id.tv_title).equals("1条评论") && textOf(popup).contains("灯是哪款？"));
        // Tapping a comment makes the next post a reply, shown by the hint's prefix.
        clickText(popup.findViewById(R.id.recycler_view), "灯是哪款？");
        assertTrue(((EditText) popup.findViewById(R.id.et_comment)).getHint().toString().startsWith("回复 "));
        ((EditText) popup.findViewById(R.id.et_comment)).setText("宜家的");
        // The first success toast would satisfy the wait at once without this reset.
        ShadowToast.reset();
        click(popup.findViewById(R.id.tv_confirm));
        waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));

        DynamicCommentModel list = await(cb -> HomeDataSource.getCommentList("4", 1, cb));
        // The reply is stored nested under the comment, the first in the list.
        assertEquals("灯是哪款？", list.data.getDataX().get(0).getContent());
        assertEquals("宜家的", list.data.getDataX().get(0).getDataX().get(0).getEr_content());
    }

    @Test
    public void withoutATokenLikeCollectAndFocusOpenLogInAndSendNothing() {
        // An empty token is treated as logged out.
        SharePrefrenceUtils.setToken("");
        ArticleContentActivity article = open("/home/article/page", "article_id", "4");
        waitFor(() -> !text(root(article), R.id.tv_like_num).isEmpty());
        int likes = Integer.parseInt(text(root(article), R.id.tv_like_num));
        click(article.findViewById(R.id.ll_like));
        // launchNext returns the activity the tap started, which must be the log-in screen.
        assertTrue(launchNext() instanceof LoginActivity);

        DynamicDetailActivity dynamic = open("/home/dynamic/detail", "dynamicId", "3");
        waitFor(() -> !text(root(dynamic), R.id.tv_content).isEmpty());
        click(dynamic.findViewById(R.id.ll_star));
        assertTrue(launchNext() instanceof LoginActivity);

        ThemeDetailActivity theme = open("/home/theme/detail", "themeId", "2");
        click(theme.findViewById(R.id.tv_focus));
        assertTrue(launchNext() instanceof LoginActivity);
        // The article's like count is unchanged, so the tap sent nothing.
        assertEquals(likes, article("4").like);
    }

    @Test
    public void searchHistoryKeepsATagOnceAnEmptyQueryOpensNothingAndATagSearchesAgain() {
        SharePrefrenceUtils.clearSearchTag();
        SearchActivity search = open("/search/entrance/page", "from", "home");
        // An empty query starts no activity.
        click(search.findViewById(R.id.tv_search));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("精华");
        click(search.findViewById(R.id.tv_search));
        // Each search starts the results screen; taking those intents off the queue keeps later
        // checks from seeing them.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        click(search.findViewById(R.id.tv_search));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Searching the same word twice stores the tag once.
        assertEquals("[精华]", SharePrefrenceUtils.getSearchTag().toString());

        SearchActivity again = open("/search/entrance/page", "from", "home");
        // Tapping a history tag searches for it again and opens results.
        clickText(root(again), "精华");
        SearchOutActivity out = launchNext();
        waitFor(() -> textOf(root(out)).contains("玻尿酸"));
    }
}
