package org.norveto.norveto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.norveto.norveto.base.GuideActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app as its host would, from the launcher through each
 * screen it opens, printing each screen's text and writing a PNG of it to target/screens/. The
 * system property "route" names a route to open after the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show(activity);
        if (!activity.isFinishing()) {
            // A new user sees the guide first and taps its button, as a person would.
            click(activity.findViewById(R.id.tv_start));
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            activity = launchNext();
            waitFor(() -> true);
            show(activity);
        }
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            ARouter.getInstance().build(route).navigation();
            activity = launchNext();
            Thread.sleep(500);
            waitFor(() -> true);
            show(activity);
        }
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.print(textOf(decor));
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
