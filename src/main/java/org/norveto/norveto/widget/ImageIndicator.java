package org.norveto.norveto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab indicator drawn as a small upward triangle at the bottom of a TabLayout, under the centre
 * of the current tab. It replaces the TabLayout's own indicator and follows the ViewPager's
 * scroll through setIndicatorPositionFromTabPosition.
 */
public class ImageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int indicatorWidth;
    private final int indicatorHeight;

    private TabLayout tabLayout;
    private int position;
    private float positionOffset;

    public ImageIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = (int) (14 * density);
        indicatorHeight = (int) (7 * density);
        paint.setColor(Color.WHITE);
    }

    /** Draws over tabLayout (in its overlay) and hides its default indicator. */
    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.getOverlay().add(this);
        position = tabLayout.getSelectedTabPosition() < 0 ? 0 : tabLayout.getSelectedTabPosition();
        tabLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update());
        update();
    }

    /** Places the indicator offset of the way from tab position towards the next tab. */
    public void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        update();
    }

    private void update() {
        if (tabLayout == null) return;
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        if (strip == null || position >= strip.getChildCount()) return;
        View tab = strip.getChildAt(position);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (positionOffset > 0 && position + 1 < strip.getChildCount()) {
            View next = strip.getChildAt(position + 1);
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += positionOffset * (nextCenter - center);
        }
        int left = (int) (strip.getLeft() + center - indicatorWidth / 2f);
        int bottom = tabLayout.getHeight();
        layout(left, bottom - indicatorHeight, left + indicatorWidth, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(0, getHeight());
        path.lineTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
