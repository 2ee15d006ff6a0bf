// Stand-in for SmartRefreshLayout 1.x: a layout around one scrolling child. Pulling the child down
// past its top starts a refresh, pulling it up past its bottom starts a load-more; the child
// follows the finger (no header or footer views).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || listener == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Load-more starts only from a pull past the bottom here, whereas
                // SmartRefreshLayout 1.x by default also starts it on its own when the list
                // scrolls to its end.
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    pulling = -1;
                }
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || listener == null || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        if (pulling == 0) {
            // The child did not take the gesture (e.g. an empty list): watch it here.
            onInterceptTouchEvent(ev);
            if (pulling == 0) {
                return true;
            }
        }
        float distance = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulling > 0 ? Math.max(0, distance) : Math.min(0, distance));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).start();
                boolean pastTrigger = Math.abs(distance) >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = pulling;
                pulling = 0;
                if (pastTrigger && direction > 0 && distance > 0) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (pastTrigger && direction < 0 && distance < 0) {
                    loading = true;
                    listener.onLoadMore(this);
                }
                break;
        }
        return true;
    }
}
