/*
 * Arranges tag TextViews left to right in rows, starting a new row when the next tag would pass
 * the available width, with fixed gaps between tags and between rows. setTags rebuilds the
 * children from a list of strings. Each click reads the listener field when it happens, so the
 * listener may be set before or after the tags. onMeasure applies the wrap rule against the spec
 * width and onLayout applies it against the final width, so the two agree as long as those widths
 * match.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.norveto.norveto.R;

/**
 * Flow layout of tappable text tags (search history). Tags wrap onto new rows when a row is
 * full; a tap reports the tag's text to the OnTagClickListener.
 */
public class SearchTag extends ViewGroup {

    /**
     * Gap in pixels between neighbouring tags in a row; verticalSpacing is the gap between rows.
     * Both default to 10dp.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private OnTagClickListener onTagClickListener;

    public SearchTag(Context context) {
        this(context, null);
    }

    public SearchTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultSpacing = (int) (10 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchTag);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.SearchTag_tag_horizontal_spacing, defaultSpacing);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.SearchTag_tag_vertical_spacing, defaultSpacing);
        a.recycle();
    }

    /** Replaces the shown tags with one view per string, in order. */
    public void setTags(List<String> tags) {
        // Every old tag view is dropped first, so calling setTags twice never shows tags from both
        // lists.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final String tag : tags) {
            TextView textView = (TextView) inflater.inflate(R.layout.widget_search_tag_item, this, false);
            textView.setText(tag);
            // The listener is looked up at tap time, not when the tag is bound. A tap while it is
            // null does nothing.
            textView.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(tag);
            });
            addView(textView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means there is no limit, so every tag stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test stops a wrap before the first tag of a row, so a tag wider than
            // maxWidth still gets a row of its own. Example with maxWidth 300 and spacing 10: tags
            // of 120 and 150 end at 280 and fit; the next tag starts at 290, and a width of 80
            // gives 370, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                // Wrap to a new row.
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // usedWidth is taken before the trailing spacing is added, so the last tag of the
            // widest row adds no gap.
            usedWidth = Math.max(usedWidth, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Inside the loop only a wrap adds a row's height, so the last row is added here. With no
        // visible children the height stays 0.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same rule as in onMeasure, but x starts at the left padding, so x >
            // getPaddingLeft() means the row already holds a tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + verticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
