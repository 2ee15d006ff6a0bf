// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry serves: sets the status and
// navigation bar colours and the status bar's dark font on the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean darkFont;
    private Boolean fitsSystemWindows;
    private View titleBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** The view is padded by the status bar's height so it is not drawn under the bar. */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /**
     * Only the bar colours and the status bar font flag are set, and the window layout is left as
     * it is, unlike ImmersionBar, which lets the content be drawn under the status bar; here the
     * titleBar padding therefore adds space below the bar instead of under it.
     */
    public void init() {
        Window window = activity.getWindow();
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (fitsSystemWindows != null) {
            View content = window.findViewById(android.R.id.content);
            if (content != null) content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
