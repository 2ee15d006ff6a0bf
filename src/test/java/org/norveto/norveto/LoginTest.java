/*
 * Drives the log-in screen reached from the Mine tab while no token is stored, typing into its
 * fields and clicking its buttons as a user would. A successful log-in must store a token and a
 * name and close the screen. A wrong code must leave the token empty and keep the screen open. A
 * too-short phone number must be refused at once. The helpers must run in order: open the screen,
 * request a code, then read that code from `backend`.
 */
package org.norveto.norveto;

import android.widget.EditText;

import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.activity.LoginActivity;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Builds a fresh MainActivity and clicks the discount entry. `launchNext` is generic, so if
     * that entry starts any screen other than LoginActivity, the assignment fails with a cast
     * error.
     */
    private LoginActivity openLoginFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        click(main.findViewById(R.id.rl_discount));
        return launchNext();
    }

    private void requestCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The code request answers asynchronously, so the wait below blocks until `backend` has a
        // code for this exact phone. Without it, the code field would be filled with null.
        click(login.findViewById(R.id.tv_get_code));
        waitFor(() -> backend.lastAuthCode(phone) != null);
    }

    @Test
    public void logInFromTheMineTabStoresTokenAndName() {
        LoginActivity login = openLoginFromMineTab();
        requestCode(login, "13900000002");
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.lastAuthCode("13900000002"));
        click(login.findViewById(R.id.tv_login));
        // Finishing the screen is the only success signal that is waited on; the token and name
        // are read only after it.
        waitFor(login::isFinishing);
        assertFalse(SharePrefrenceUtils.getToken().isEmpty());
        assertFalse(SharePrefrenceUtils.getName().isEmpty());
    }

    @Test
    public void aRefusedLogInLeavesNoToken() {
        LoginActivity login = openLoginFromMineTab();
        requestCode(login, "13900000003");
        String code = backend.lastAuthCode("13900000003");
        ((EditText) login.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        // The code request already showed its own "code sent" toast, so the wait skips that text
        // and stops at the next toast, which is the answer to the log-in.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && !ShadowToast.getTextOfLatestToast().equals("验证码已发送"));
        assertTrue(SharePrefrenceUtils.getToken().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aShortPhoneNumberRequestsNoCode() {
        LoginActivity login = openLoginFromMineTab();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1390000");
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so no countdown was started for the refused number.
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
    }
}
