/*
 * Builds message-centre content by acting as other users through DataSource calls, then restores
 * the owner's token and opens the message centre from the Mine tab. A user who has bought,
 * received and shared goods is set up first. Other users then comment, like, follow or reply to
 * that share. Each entry screen is read as plain text once `settle` has drained pending requests
 * and run the main looper. Tests cover each list's wording, a quoted reply, paging by ten with
 * pull-up, and empty lists for a new user.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.CommentListModel;
import org.norveto.norveto.message.activity.MessageActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.mine.model.PersonalSingleModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.norveto.norveto.OrdersTest.call;
import static org.robolectric.Shadows.shadowOf;

/** Messages from the Mine tab's message entry; a tall screen lays every row out. */
@Config(qualifiers = "h3000dp")
public class MessagesTest extends AppTest {

    /** A new user who bought, received and shared goods 5; returns the shared experience's id. */
    static String newSharer(String phone) {
        // Pays and ships the order through `backend` so the order list later holds a paid message
        // and a shipped message. The tracking number is built from the phone, which keeps it
        // unique per test.
        String order = OrdersTest.order(OrdersTest.newBuyer(phone), "5", "501");
        backend.markPaid(order);
        backend.markShipped(order, "SF" + phone);
        // One image with size and type set is enough for `release` to accept the share.
        LocalMedia image = new LocalMedia();
        image.setPictureType("image/png");
        image.hashName = "seed/e1a.png";
        image.setWidth(360);
        image.setHeight(240);
        call((DataSourceCallBack<BaseResponse> cb) -> DiscoverDataSource.release("5", "蜡烛好物", "很治愈", Collections.singletonList(image), cb));
        // The new user has posted nothing else, so item 0 on page 1 is the experience just
        // released.
        PersonalSingleModel mine = call(cb -> MineDataSource.getPersonalSingleList(1, cb));
        return mine.data.getData().get(0).getId();
    }

    static void comment(String exp, String text, String pid) {
        // An empty `pid` makes a top-level comment; a comment id passed as a string makes a reply
        // to that comment.
        call((DataSourceCallBack<BaseResponse> cb) -> DiscoverDataSource.createComment(exp, text, pid, cb));
    }

    static MessageActivity openMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        click(main.findViewById(R.id.rl_message));
        return launchNext();
    }

    /** Opens one entry of the message centre and waits until every reply it asked for is shown. */
    static Activity entry(MessageActivity messages, int id) {
        // Clicks the entry, takes the screen it started, then settles so the list has applied its
        // replies before the caller reads rows.
        click(messages.findViewById(id));
        Activity list = launchNext();
        settle();
        return list;
    }

    /** Waits until no request of the app is running and what the replies posted has run. */
    static void settle() {
        // Polls OkHttp's dispatcher until no call is running. Callbacks those calls posted to the
        // main thread have not run yet at that point.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Idling the main looper after the calls have drained runs those posted callbacks.
        // Reversing the two steps could leave replies unapplied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.rv_container);
    }

    /** Drags the list up past its end as a finger would, then lets the load-more spinner close. */
    static void pullUp(Activity activity) {
        View layout = activity.findViewById(R.id.refreshLayout);
        // All events share one down time `t`, with event times stepping 10 ms apart, so the layout
        // reads them as one gesture.
        long t = SystemClock.uptimeMillis();
        // The finger starts mid-width, 10 px above the bottom. Five moves of 100 px each reach 500
        // px above the start, where ACTION_UP is sent.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 500, 0));
        settle();
        // Advances the main looper's clock by two seconds so delayed work, such as closing the
        // load-more spinner, runs before the caller counts rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void whatOthersDoToTheUsersContentShowsInTheMatchingList() {
        String exp = newSharer("13922000001");
        // Keeps the owner's token so it can be restored after acting as the second user.
        String owner = SharePrefrenceUtils.getToken();
        // `follow` needs the owner's numeric user id, not the token.
        int ownerId = call((DataSourceCallBack<UserInfoModel> cb) -> MineDataSource.getUserInfo(cb)).data.id;
        OrdersTest.logIn("13922000002");
        comment(exp, "很喜欢", "");
        call((DataSourceCallBack<BaseResponse> cb) -> DiscoverDataSource.discoverLike(exp, cb));
        call((DataSourceCallBack<BaseResponse> cb) -> MineDataSource.follow(String.valueOf(ownerId), cb));
        // Switches back to the owner so the message centre shows what others did to the owner's
        // content.
        SharePrefrenceUtils.setToken(owner);
        MessageActivity messages = openMessages();

        // The commenter's name is the fixed prefix plus the last four digits of their phone, so
        // the second user appears as 0002.
        String comments = textOf(rows(entry(messages, R.id.rl_comment)));
        assertTrue(comments, comments.contains("用户0002 评论了你的体验\n") && comments.contains("评论：很喜欢"));
        assertTrue(textOf(rows(entry(messages, R.id.rl_favor))).contains("用户0002 赞了你的体验"));
        Activity follows = entry(messages, R.id.rl_follow);
        assertTrue(textOf(rows(follows)).contains("用户0002 关注了你"));
        // Follows back from the follows list; afterwards the owner's own follow list must hold
        // exactly one user.
        click(follows.findViewById(R.id.tv_follow));
        settle();
        assertEquals("已关注", ((TextView) follows.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals(1, call((DataSourceCallBack<FollowOrFansModel> cb) -> MineDataSource.getFollow(cb)).datas.size());
        String orders = textOf(rows(entry(messages, R.id.rl_order)));
        // The shipped message must come before the paid message, so the list is newest first; the
        // contains check rules out a -1 index passing the comparison.
        assertTrue(orders, orders.indexOf("订单已发货") < orders.indexOf("订单已支付") && orders.contains("订单已发货"));
    }

    @Test
    public void aReplyQuotesTheUsersCommentItAnswers() {
        String exp = newSharer("13922000003");
        String owner = SharePrefrenceUtils.getToken();
        comment(exp, "谢谢大家", "");
        // The owner's own comment is the only one on the share, so entry 0 gives its id.
        int mine = call((DataSourceCallBack<CommentListModel> cb) -> DiscoverDataSource.getComments(exp, cb)).dataList.get(0).id;
        OrdersTest.logIn("13922000004");
        comment(exp, "不客气", String.valueOf(mine));
        SharePrefrenceUtils.setToken(owner);

        Activity comments = entry(openMessages(), R.id.rl_comment);
        // The owner's own comment adds no row; only the other user's reply does.
        assertEquals(1, rows(comments).getChildCount());
        View row = rows(comments).getChildAt(0);
        assertTrue(textOf(row), textOf(row).contains("用户0004 回复了你的评论") && textOf(row).contains("回复：不客气"));
        // The reply row shows the quoted original in `ll_comment`, which must be visible and hold
        // the owner's text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_comment).getVisibility());
        assertTrue(textOf(row.findViewById(R.id.ll_comment)).contains("谢谢大家"));
    }

    @Test
    public void theCommentListLoadsTenAMoreOnPullUpAndStopsAtTheEnd() {
        String exp = newSharer("13922000005");
        String owner = SharePrefrenceUtils.getToken();
        OrdersTest.logIn("13922000006");
        // Eleven comments are one more than a page of ten.
        for (int i = 1; i <= 11; i++) comment(exp, "第" + i + "条", "");
        SharePrefrenceUtils.setToken(owner);

        Activity comments = entry(openMessages(), R.id.rl_comment);
        // The first load shows ten rows and includes the 11th comment, so the newest come first.
        assertEquals(10, rows(comments).getAdapter().getItemCount());
        assertTrue(textOf(rows(comments)).contains("评论：第11条"));
        pullUp(comments);
        assertEquals(11, rows(comments).getAdapter().getItemCount());
        // The pull-up adds the one remaining row, which is the oldest comment and lands at the
        // end.
        assertTrue(textOf(rows(comments)).endsWith("评论：第1条\n"));
        pullUp(comments);
        assertEquals(11, rows(comments).getAdapter().getItemCount());
        // A second pull at the end adds nothing and must raise no error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutMessagesSeesEmptyListsAndNoError() {
        OrdersTest.logIn("13922000007");
        MessageActivity messages = openMessages();
        // All five entries are opened in turn from the same message screen.
        for (int id : new int[]{R.id.rl_comment, R.id.rl_favor, R.id.rl_follow, R.id.rl_order, R.id.rl_system}) {
            Activity list = entry(messages, id);
            assertEquals(0, rows(list).getAdapter().getItemCount());
            // Some of these list screens have no refresh layout, so the pull-up is tried only
            // where one exists.
            if (list.findViewById(R.id.refreshLayout) != null) pullUp(list);
            assertEquals(0, rows(list).getAdapter().getItemCount());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
