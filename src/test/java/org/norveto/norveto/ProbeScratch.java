package org.norveto.norveto;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.norveto.norveto.base.MainActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.robolectric.Robolectric;
import com.alibaba.android.arouter.launcher.ARouter;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProbeScratch extends AppTest {
    static String phone = "1390005" + String.format("%04d", (int) (Math.random() * 10000));
    void login() {
        final boolean[] done = {false};
        MineDataSource.acquireCode(phone, new DataSourceCallBack<LoginAuthCodeModel>() {
            public void onSuccess(LoginAuthCodeModel m) { done[0] = true; }
            public void onError(LoginAuthCodeModel m) { done[0] = true; }
            public void onFinish() {}
        });
        waitFor(() -> done[0]);
        done[0] = false;
        MineDataSource.registerLogin(phone, backend.lastAuthCode(phone), new DataSourceCallBack<LoginModel>() {
            public void onSuccess(LoginModel m) { SharePrefrenceUtils.setToken(m.data.token); done[0] = true; }
            public void onError(LoginModel m) { done[0] = true; }
            public void onFinish() {}
        });
        waitFor(() -> done[0]);
    }

    static void png(Activity a, String name) throws Exception {
        android.view.View decor = a.getWindow().getDecorView();
        if (decor.getWidth() == 0) return;
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(b));
        new java.io.File("/tmp/wt5scratch/png").mkdirs();
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/wt5scratch/png/" + name + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void probe() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(MainActivity.TAB_MINE);
        Thread.sleep(500); waitFor(() -> true);
        png(main, "mine"); System.out.println("=== MINE\n" + textOf(main.getWindow().getDecorView()));
        int[] ids = {R.id.ll_fans, R.id.ll_collect, R.id.ll_follow, R.id.person_info, R.id.rl_vip, R.id.rl_share, R.id.rl_gold, R.id.rl_order, R.id.rl_dynamic, R.id.rl_discount, R.id.rl_cart, R.id.rl_message, R.id.rl_address, R.id.rl_feed_back, R.id.rl_setting};
        for (int id : ids) {
            try {
                click(main.findViewById(id));
                Activity a = launchNext();
                Thread.sleep(300); waitFor(() -> true);
                png(a, main.getResources().getResourceEntryName(id)); System.out.println("=== " + main.getResources().getResourceEntryName(id) + " -> " + a.getClass().getSimpleName() + "\n" + textOf(a.getWindow().getDecorView()));
            } catch (Throwable t) {
                System.out.println("=== " + main.getResources().getResourceEntryName(id) + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
        String[] routes = System.getProperty("routes", "/mine/about/page,/mine/agreement/page,/intro/page,/base/web/page,/update/nickname/page,/mine/user/tag/page,/mine/setting/page").split(",");
        for (String r : routes) {
            try {
                ARouter.getInstance().build(r).withString("url", backend.url() + "/x").navigation();
                Activity a = launchNext();
                Thread.sleep(300); waitFor(() -> true);
                png(a, r.replace("/","_")); System.out.println("=== " + r + " -> " + a.getClass().getSimpleName() + "\n" + textOf(a.getWindow().getDecorView()));
            } catch (Throwable t) {
                System.out.println("=== " + r + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
