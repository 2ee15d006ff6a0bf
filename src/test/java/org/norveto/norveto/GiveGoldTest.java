/*
 * Drives the gold-giving flow of a dynamic's detail screen end to end under Robolectric.
 * openFromHome finds a dynamic by id in the Home feed and taps its text. openGiveDialog waits for
 * the detail and then the gift choices to load before handing back the dialog. given reads a
 * user's recorded amount back through the data layer. The first test compares that amount and the
 * giver's balance before and after one gift, then follows the giver as a second user; the second
 * test checks that refused gifts leave the dialog open and record nothing.
 */
package org.norveto.norveto;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.norveto.base.recyclerview.BaseRecyclerViewAdapter;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.activity.DynamicDetailActivity;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.home.model.HomeDynamicModel;
import org.norveto.norveto.theme.activity.GiveListActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GiveGoldTest extends AppTest {

    /** Opens the detail of this dynamic of the Home feed, as a tap on its text does. */
    private static DynamicDetailActivity openFromHome(String dynamicId) {
        // setup() runs the activity through its full lifecycle, so the Home feed starts loading
        // its dynamics.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_dynamic);
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) feed.getAdapter();
        // Feed items arrive asynchronously; scanning before they do would leave position at -1.
        waitFor(() -> adapter.getItems().size() > 0);
        // Stays -1 when no item has the id; when several match, the last one wins.
        int position = -1;
        for (int i = 0; i < adapter.getItems().size(); i++)
            if (dynamicId.equals(((HomeDynamicModel.Data.Dynamic) adapter.getItems().get(i)).getId())) position = i;
        // getItems() excludes header rows while adapter positions include them, so the header
        // count is added; with one header and the match at index 2, row 3 is tapped.
        click(ThemeReleaseTest.row(feed, adapter.getHeaderCount() + position).itemView.findViewById(R.id.tv_content));
        // launchNext returns the detail activity that the tap started.
        return launchNext();
    }

    /**
     * Both waits are needed because the give button and the dialog each act only after their own
     * data has loaded.
     */
    private static Dialog openGiveDialog(DynamicDetailActivity detail) {
        // The give button does nothing until the dynamic itself has arrived (its content shows).
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_gold)).getText().length() > 0
                && ((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        click(detail.findViewById(R.id.tv_give));
        // The dialog opens once its gift choices have arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv1) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv1)).getText().length() > 0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the amount of the last row with this nickname, or 0 when none matches; only page 1
     * of the give list is read.
     */
    private static int given(String dynamicId, String nickname) {
        DataLayerTest.Calls<GiveModel> list = new DataLayerTest.Calls<>();
        HomeDataSource.giveList(dynamicId, 1, list);
        int amount = 0;
        // await() blocks until the data layer replies, so the loop sees the server's current list.
        for (GiveModel.Data.ListBean row : list.await().body.data.getList())
            if (nickname.equals(row.getNickname())) amount = row.getAmount();
        return amount;
    }

    @Test
    public void goldGivenToADynamicShowsInItsGiveList() {
        ThemeReleaseTest.logIn("13800000002");
        int before = given("1", "阿木");
        DynamicDetailActivity detail = openFromHome("1");
        Dialog dialog = openGiveDialog(detail);
        // Records the giver's balance shown in the dialog, to compare after the gift.
        int gold = Integer.parseInt(((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("20金币", ((TextView) dialog.findViewById(R.id.tv2)).getText().toString());

        // Picks the second gift, priced at 20 as asserted above; the assertions then check that
        // choices are exclusive.
        click(dialog.findViewById(R.id.iv2));
        assertTrue(dialog.findViewById(R.id.iv2).isSelected());
        assertFalse(dialog.findViewById(R.id.iv1).isSelected());
        click(dialog.findViewById(R.id.tv_give));
        // The dialog closes only after the server accepts the gift.
        waitFor(() -> !dialog.isShowing());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.rl_give));
        GiveListActivity list = launchNext();
        // The row shows the running total, so 40 given before this gift must read 60.
        waitFor(() -> textOf(list.getWindow().getDecorView()).contains("阿木\n打赏了" + (before + 20) + "金币"));
        // The detail activity is still alive, so the dialog opens again on it and shows the
        // reduced balance.
        Dialog again = openGiveDialog(detail);
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_count)).getText().toString().equals(String.valueOf(gold - 20)));

        // Another user follows the giver from the list; the row bound again still shows it followed.
        ThemeReleaseTest.logIn("13800000071");
        RecyclerView givers = list.findViewById(R.id.rv_container);
        BaseRecyclerViewAdapter<?> rows = (BaseRecyclerViewAdapter<?>) givers.getAdapter();
        int at = -1;
        for (int i = 0; i < rows.getItems().size(); i++)
            if ("阿木".equals(((GiveModel.Data.ListBean) rows.getItems().get(i)).getNickname())) at = rows.getHeaderCount() + i;
        View follow = ThemeReleaseTest.row(givers, at).itemView.findViewById(R.id.tv_focus);
        click(follow);
        waitFor(follow::isSelected);
        // Rebinding the row shows the follow state was kept in its model, not only on the tapped
        // view.
        rows.notifyItemChanged(at);
        assertEquals("已关注", ((TextView) ThemeReleaseTest.row(givers, at).itemView.findViewById(R.id.tv_focus)).getText().toString());
    }

    @Test
    public void aRefusedGiftKeepsTheDialogOpenAndGivesNothing() {
        // A fresh account whose balance the dialog shows as 0.
        ThemeReleaseTest.logIn("13900000805");
        DynamicDetailActivity detail = openFromHome("1");
        Dialog dialog = openGiveDialog(detail);
        assertEquals("0", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());

        // Nothing chosen yet: the server is asked for no reward and refuses.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.tv_give));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(dialog.isShowing());

        // With a gift chosen but no gold, the refusal comes with its own toast text.
        click(dialog.findViewById(R.id.iv1));
        click(dialog.findViewById(R.id.tv_give));
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // Nothing was recorded, so given finds no row and returns 0.
        assertEquals(0, given("1", "用户0805"));
    }
}
