/*
 * Exercises the profile page, avatar upload, nickname checks and the tag picker for new users
 * under Robolectric against the test backend. MineTabTest helpers log in a fresh user and fetch
 * the user record. Child pages reach the profile only when returnResult hands their results back,
 * because Robolectric delivers activity results only on request. The gender and birthday pickers
 * are dialogs confirmed in place. Assertions read the saved user back through me(), or check that
 * refused input leaves the page open and the data unchanged.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.model.BaseResponse;
import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.mine.activity.PersonalDescriptionActivity;
import org.norveto.norveto.mine.activity.UpdateNickNameActivity;
import org.norveto.norveto.mine.activity.UserInfoActivity;
import org.norveto.norveto.mine.activity.UserTagActivity;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    private static UserInfoModel.Data me() {
        // Each call makes a fresh request, so repeated calls see the current server state.
        return MineTabTest.<UserInfoModel>fetch((DataSourceCallBack<UserInfoModel> c) -> MineDataSource.getUserInfo(c)).data;
    }

    /** The profile page opened from the Mine tab, with its controller so that it can be left. */
    private static ActivityController<UserInfoActivity> openProfile(String phone) {
        MainActivity main = MineTabTest.openMineTab();
        click(main.findViewById(R.id.person_info));
        // Takes the next queued started intent without checking its target, so that intent must be
        // the profile's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        // Waiting for this user's phone number ensures the profile has loaded before any edit
        // begins.
        waitFor(() -> ((TextView) profile.get().findViewById(R.id.tv_phone)).getText().toString().equals(phone));
        return profile;
    }

    /** Hands the result of a page opened for a result back to the page that opened it. */
    private static void returnResult(Activity caller, Activity page) {
        assertTrue(page.isFinishing());
        // The child's own intent serves as the request. receiveResult matches it to the caller's
        // startActivityForResult call to recover the request code.
        shadowOf(caller).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static View withText(View root, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text, or null if there is none.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theProfileSavesNicknameDescriptionGenderAndBirthday() {
        String phone = MineTabTest.logInNewUser();
        ActivityController<UserInfoActivity> profile = openProfile(phone);
        UserInfoActivity info = profile.get();

        click(info.findViewById(R.id.rl_nike_name));
        UpdateNickNameActivity nick = launchNext();
        // A new user's default nickname is the fixed prefix plus the phone's digits from index 7
        // on, which for an 11-digit number are the last four.
        assertEquals("用户" + phone.substring(7), ((EditText) nick.findViewById(R.id.et_nick_name)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("橙子");
        click(nick.findViewById(R.id.tv_save));
        waitFor(nick::isFinishing);
        returnResult(info, nick);

        click(info.findViewById(R.id.rl_description));
        PersonalDescriptionActivity desc = launchNext();
        ((EditText) desc.findViewById(R.id.edit)).setText("爱逛街");
        // The test does not wait here, so returnResult's finishing check requires the OK to finish
        // the page at once.
        click(desc.findViewById(R.id.tv_ok));
        returnResult(info, desc);

        click(info.findViewById(R.id.rl_gender));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Confirming the wheel without scrolling accepts its first shown entry, which the check
        // expects to be the male option.
        click(wheel.findViewById(R.id.tv_right));
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());

        click(info.findViewById(R.id.rl_birthday));
        // The date dialog's confirm button is found by its label text rather than by an id.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming without moving the picker gives today's date, formatted as yyyy-MM-dd.
        String today = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        assertEquals(today, ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());

        click(info.findViewById(R.id.rl_back));
        // The saved fields are checked only after the profile is destroyed, and the wait on gender
        // covers a save that finishes later.
        profile.pause().stop().destroy();
        waitFor(() -> "MALE".equals(me().gender));
        UserInfoModel.Data saved = me();
        assertEquals("橙子", saved.nickName);
        assertEquals("爱逛街", saved.motto);
        assertEquals(today, saved.birthday);
        // The nickname must also be present in shared preferences.
        assertEquals("橙子", SharePrefrenceUtils.getName());
    }

    @Test
    public void leavingTheProfileBeforeItLoadsLeavesTheStoredProfileAsItWas() {
        MineTabTest.logInNewUser();
        // Known values are stored first so that the snapshot compares real content.
        MineTabTest.<BaseResponse>fetch((DataSourceCallBack<BaseResponse> c) -> MineDataSource.updateUserInfo(null, "1990-01-02", "橙子", "爱逛街", "MALE", c));
        String before = new Gson().toJson(me());
        // The page is created and destroyed at once, before any user data reaches it.
        Robolectric.buildActivity(UserInfoActivity.class).create().destroy();
        // For one second, every read must serialise to the same JSON as before, so a write made on
        // destroy within that second fails the test.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            assertEquals(before, new Gson().toJson(me()));
        }
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        String phone = MineTabTest.logInNewUser();
        UserInfoActivity info = openProfile(phone).get();
        click(info.findViewById(R.id.rl_avatar));
        // The avatar row starts a content picker for a result. Its intent is reused as the request
        // when the result is handed back.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x30 PNG in the cache directory stands for the picked image and is returned as a
            // file URI.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> !me().avatar.isEmpty());
        // The stored avatar value is a file name under the backend's uploads path, and a 200
        // response shows the file is there.
        HttpURLConnection stored = (HttpURLConnection) new URL(backend.url() + "/norveto/uploads/" + me().avatar).openConnection();
        assertEquals(200, stored.getResponseCode());
        // Shared preferences must end up holding the same avatar value.
        waitFor(() -> SharePrefrenceUtils.getAvatar().equals(me().avatar));
    }

    @Test
    public void anEmptyNicknameIsRefusedBeforeAnyRequest() {
        MineTabTest.logInNewUser();
        String before = me().nickName;
        UpdateNickNameActivity nick = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("   ");
        // Input made only of whitespace counts as empty and is refused with a toast. The page
        // stays open and the stored nickname is unchanged.
        click(nick.findViewById(R.id.tv_save));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertEquals(before, me().nickName);
    }

    @Test
    public void aNewUserPicksTagsAfterLogInAndIsThenNoLongerNew() {
        // The suffix is 1000 plus nanoTime mod 9000, so a remainder of 234 gives a number ending
        // in 1234.
        String phone = "1360000" + (1000 + (int) (System.nanoTime() % 9000));
        SharePrefrenceUtils.setToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.findViewById(R.id.tv_get_code));
        // Polls the backend until this phone's code request has reached it.
        waitFor(() -> backend.lastAuthCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastAuthCode(phone));
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        // A newly registered user is sent to the tag page after login.
        UserTagActivity tags = launchNext();
        LinearLayout rows = tags.findViewById(R.id.ll_tags);
        waitFor(() -> rows.getChildCount() > 0);

        // Tapping a tag twice takes it back: nothing is chosen, nothing is sent.
        View first = rows.getChildAt(0).findViewById(R.id.tv_left);
        click(first);
        click(first);
        // Submitting with no tag chosen keeps the page open and leaves the user still marked new.
        click(tags.findViewById(R.id.iv_submit));
        assertFalse(tags.isFinishing());
        assertTrue(me().isNewUser);

        // Selects the first row's left tag again and adds its right tag, so two tags are sent.
        click(first);
        click(rows.getChildAt(0).findViewById(R.id.tv_right));
        click(tags.findViewById(R.id.iv_submit));
        waitFor(tags::isFinishing);
        assertFalse(me().isNewUser);
    }
}
