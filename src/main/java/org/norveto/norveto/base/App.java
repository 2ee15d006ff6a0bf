package org.norveto.norveto.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

public class App extends Application {

    private static App instance;

    public static Context getAppContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds its route tables by scanning the installed dex files, or through the hook that
     * its build plugin fills in. Neither exists here, so the tables are registered through that
     * hook before init.
     */
    private void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        } catch (Exception e) {
            throw new IllegalStateException("route tables not registered", e);
        }
    }
}
