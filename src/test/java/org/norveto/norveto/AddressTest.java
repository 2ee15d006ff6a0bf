/*
 * Drives the address book through its screens under Robolectric. It opens the book from the mine
 * tab, creates an address through the region picker, edits it, deletes it, moves the default flag
 * and checks that a blank door number is refused. Each test logs in a new user, acts on the views,
 * and checks both the visible rows and the list fetched again through MineDataSource. The edit
 * page hands its result to the list through the system, so save() finishes the edit page and
 * passes that result back by hand before any row is read.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.AddressActivity;
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    private static List<AddressModel.Data> addresses() {
        // The list is fetched again on every call, so an assertion sees the data after the last
        // save rather than what the screen shows.
        return MineTabTest.<AddressListModel>fetch((DataSourceCallBack<AddressListModel> c) -> MineDataSource.getAddressList(c)).dataList;
    }

    private static AddressActivity openAddresses() {
        // Opens the mine tab, taps its address entry and returns the activity that launch starts.
        MainActivity main = MineTabTest.openMineTab();
        click(main.findViewById(R.id.rl_address));
        return launchNext();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Saves the edit page and hands its result back to the list, as the system would. */
    private static void save(AddressActivity list, AddressEditActivity edit, int button) {
        click(edit.findViewById(button));
        // Waits for the edit page to finish before reading its result code and intent.
        waitFor(edit::isFinishing);
        // receiveResult matches the edit page's launching intent to the request the list made,
        // then delivers that result to the list's onActivityResult.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static AddressEditActivity create(AddressActivity list, String contact) {
        click(list.findViewById(R.id.tv_create_address));
        AddressEditActivity edit = launchNext();
        type(edit, R.id.et_contact_people, contact);
        type(edit, R.id.et_contact_information, "13712345678");
        type(edit, R.id.et_door_number, "8号");
        // Opens the region picker and confirms whatever region it starts on; the first test then
        // checks that this region is in Zhejiang's Hangzhou.
        click(edit.findViewById(R.id.rl_address_selector));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return edit;
    }

    /** A finger's tap: down and up at the middle of the view, then the animation it starts. */
    private static void tap(View view) {
        // Both events share one down time, and the up comes 50 ms later, a short press rather than
        // a long one.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper by one second, so the switch's animation and any state change
        // it posts finish before isChecked is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(AddressActivity list, int index) {
        RecyclerView rows = list.findViewById(R.id.rv_container);
        // getChildAt counts the laid-out children, so index is a position on screen. It matches
        // the adapter position only while the list is not scrolled.
        waitFor(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    private static AddressEditActivity edit(AddressActivity list, int index) {
        click(row(list, index).findViewById(R.id.tv_edit));
        return launchNext();
    }

    @Test
    public void anAddressIsAddedWithTheCityPickerEditedAndDeleted() {
        MineTabTest.logInNewUser();
        AddressActivity list = openAddresses();
        // A new user has no addresses, so the empty view must appear before anything is created.
        waitFor(() -> list.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);

        AddressEditActivity edit = create(list, "张三");
        String region = ((TextView) edit.findViewById(R.id.tv_address)).getText().toString();
        // The region is passed as the failure message, so a failed check shows the actual text.
        assertTrue(region, region.startsWith("浙江") && region.contains("杭州"));
        save(list, edit, R.id.tv_save);
        waitFor(() -> list.findViewById(R.id.address_container).getVisibility() == View.VISIBLE);
        assertTrue(textOf(row(list, 0)).contains("张三"));
        // The row shows the region and the door number joined by one space.
        assertTrue(textOf(row(list, 0)).contains(region + " 8号"));
        assertEquals("张三", addresses().get(0).contact);

        edit = edit(list, 0);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_contact_people)).getText().toString());
        type(edit, R.id.et_door_number, "9号");
        // The home tag is stored as HOME and shown on the row as 家.
        click(edit.findViewById(R.id.tv_home));
        save(list, edit, R.id.tv_save);
        waitFor(() -> textOf(row(list, 0)).contains(region + " 9号"));
        assertTrue(textOf(row(list, 0)).contains("家"));
        assertEquals("HOME", addresses().get(0).tag);

        // Delete also finishes the edit page with a result, so it reuses the same save path with a
        // different button.
        save(list, edit(list, 0), R.id.tv_delete);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_address).getVisibility());
        assertTrue(addresses().isEmpty());
    }

    private static AddressEditActivity switchDefaultOn(AddressEditActivity edit) {
        SwitchButton isDefault = edit.findViewById(R.id.switch_btn);
        tap(isDefault);
        assertTrue(isDefault.isChecked());
        return edit;
    }

    @Test
    public void theDefaultMovesToAnAddressSavedAsDefault() {
        MineTabTest.logInNewUser();
        AddressActivity list = openAddresses();
        // The first address becomes the default even though its switch was never turned on.
        save(list, create(list, "甲"), R.id.tv_save);
        waitFor(() -> addresses().size() == 1);
        assertTrue(addresses().get(0).isDefault);

        // The second address is saved with the switch on; it appears as row 1, after the existing
        // one, and takes the default flag from row 0.
        save(list, switchDefaultOn(create(list, "乙")), R.id.tv_save);
        assertTrue(textOf(row(list, 1)).contains("乙"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_default_address).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_default_address).getVisibility());
        assertFalse(addresses().get(0).isDefault);

        // Turning the switch on for row 0 moves the default back. The waits below cover the
        // refresh that follows the result.
        save(list, switchDefaultOn(edit(list, 0)), R.id.tv_save);
        waitFor(() -> addresses().get(0).isDefault);
        assertFalse(addresses().get(1).isDefault);
        waitFor(() -> row(list, 0).findViewById(R.id.tv_default_address).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_default_address).getVisibility());
    }

    @Test
    public void anAddressWithoutDoorNumberIsRefusedBeforeAnyRequest() {
        MineTabTest.logInNewUser();
        AddressActivity list = openAddresses();
        AddressEditActivity edit = create(list, "丙");
        // Clears the door number that create filled in, so only that field is missing.
        type(edit, R.id.et_door_number, "");
        click(edit.findViewById(R.id.tv_save));
        // The toast text is checked, and the edit page must still be open.
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // An empty list afterwards shows that nothing was saved.
        assertTrue(addresses().isEmpty());
    }
}
