/*
 * Calls MineDataSource directly against the test backend and checks the order of callbacks:
 * onSuccess or onError, followed by onFinish, with the parsed body handed to whichever of the
 * first two runs. Calls records each callback as a word so the whole order can be compared as one
 * list, and await drives the main looper until onFinish has been recorded. The code a log-in needs
 * is read back from the backend with lastAuthCode after acquireCode finishes.
 */
package org.norveto.norveto;

import org.junit.Test;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTest {

    /** Records what a DataSource callback received, in order. */
    static class Calls<T> implements DataSourceCallBack<T> {
        /**
         * Event names in arrival order; List.toString gives a form such as "[error, finish]",
         * which the assertions compare as a whole.
         */
        final List<String> events = new ArrayList<>();
        T body;

        @Override
        public void onSuccess(T t) {
            events.add("success");
            body = t;
        }

        @Override
        public void onError(T t) {
            events.add("error");
            body = t;
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        /**
         * Returns only after onFinish; waitFor fails the test after ten seconds otherwise.
         */
        Calls<T> await() {
            waitFor(() -> events.contains("finish"));
            return this;
        }
    }

    @Test
    public void logInWithTheIssuedCodeOnlyAndTheWrongCodeIsRefused() {
        String phone = "13900000001";
        Calls<LoginAuthCodeModel> code = new Calls<>();
        MineDataSource.acquireCode(phone, code);
        assertEquals("[success, finish]", code.await().events.toString());

        Calls<LoginModel> wrong = new Calls<>();
        // Picks a code that cannot match the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        MineDataSource.registerLogin(phone, "000000".equals(backend.lastAuthCode(phone)) ? "111111" : "000000", wrong);
        assertEquals("[error, finish]", wrong.await().events.toString());
        assertNotNull(wrong.body.message);

        Calls<LoginModel> right = new Calls<>();
        MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), right);
        assertEquals("[success, finish]", right.await().events.toString());
        assertFalse(right.body.data.token.isEmpty());
    }

    @Test
    public void anErrorReplyReachesOnErrorWithItsParsedBodyThenOnFinish() {
        Calls<UserInfoModel> calls = new Calls<>();
        // No log-in happens in this test, and the expected reply is an error whose body still
        // carries a message.
        MineDataSource.getUserInfo(calls);
        assertEquals("[error, finish]", calls.await().events.toString());
        assertTrue(calls.body.message.length() > 0);
    }
}
