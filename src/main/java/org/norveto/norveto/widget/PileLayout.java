/*
 * Places the visible children left to right in one row, with each child starting overlap pixels
 * before the previous one ends, and centres each child vertically inside the padding. onMeasure
 * and onLayout walk the children in the same order and both skip GONE ones, so the measured width
 * matches the x positions used at layout. Both methods depend on overlap, which is read once from
 * the attributes in the constructor.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.norveto.norveto.R;

/**
 * Lays its children (e.g. avatars) out in one row, each sliding pile_overlap under the next one
 * so later children are drawn on top. Children are centred vertically.
 */
public class PileLayout extends ViewGroup {

    /**
     * Pixels by which each child after the first is pulled left over the child before it. It
     * defaults to 8dp, which is 24 px at density 3.
     */
    private int overlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // getDimensionPixelSize turns the attribute into whole pixels; the fallback is computed by
        // hand from density and truncated to an int.
        overlap = a.getDimensionPixelSize(R.styleable.PileLayout_pile_overlap,
                (int) (8 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Only children after the first give up overlap. For example, three 40 px children
            // with overlap 8 give 40 + 32 + 32 = 104 px before padding.
            width += child.getMeasuredWidth() - (shown > 0 ? overlap : 0);
            height = Math.max(height, child.getMeasuredHeight());
            shown++;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST, and takes the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Integer halving centres the child in the padded height. A child taller than
            // innerHeight gets a negative offset and spills out evenly above and below.
            int top = getPaddingTop() + (innerHeight - h) / 2;
            child.layout(x, top, x + w, top + h);
            // Overlap is also subtracted after the last child; this is harmless because x is not
            // read again.
            x += w - overlap;
        }
    }
}
