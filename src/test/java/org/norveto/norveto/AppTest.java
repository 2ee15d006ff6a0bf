package org.norveto.norveto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.norveto.norveto.utils.SharePrefrenceUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per JVM, started before any app class reads
 * Constant; helpers that follow the screens the app starts and wait for its requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer backend = startBackend();

    private static synchronized BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("norveto.server", server.url());
        return server;
    }

    /**
     * A device starts a new process for each run; here one JVM runs every test. ARouter and
     * SharePrefrenceUtils keep the first test's application in static fields, so each test points
     * them at its own application, as a fresh process would.
     */
    @Before
    public void freshProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Field preferences = SharePrefrenceUtils.class.getDeclaredField("applicationSp");
        preferences.setAccessible(true);
        preferences.set(null, app.getSharedPreferences("app_sp", Context.MODE_PRIVATE));
    }

    /**
     * ButterKnife drops a click until the main looper has run since the last one (one flag for the
     * whole app), so each test leaves the looper idle.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view as a user would: the click, then what it posted to the main thread. */
    public static void click(View view) {
        assertTrue("not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity that the app last asked to start, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Following links in the app's web view (the X5 frame): one to another site opens in the
     * browser and the view keeps its page; one to the page's own host loads in the view.
     */
    public static void linksLeaveTheViewOnlyForOtherSites(View x5, String ownLink) {
        android.webkit.WebView engine = (android.webkit.WebView) ((ViewGroup) x5).getChildAt(0);
        String shown = shadowOf(engine).getLastLoadedUrl();
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "https://elsewhere.example/page");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(browser != null && Intent.ACTION_VIEW.equals(browser.getAction()));
        assertEquals("https://elsewhere.example/page", browser.getDataString());
        assertEquals(shown, shadowOf(engine).getLastLoadedUrl());
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, ownLink);
        assertEquals(ownLink, shadowOf(engine).getLastLoadedUrl());
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
