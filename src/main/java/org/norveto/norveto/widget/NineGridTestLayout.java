package org.norveto.norveto.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine pictures: one picture is shown large, two or four in two columns, any other
 * count in three columns. A tapped picture is reported with its index, the whole url list and
 * its ImageView, whose transition name is its url.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final ArrayList<String> urlList = new ArrayList<>();
    private int spacing;
    private OnItemPictureClickListener listener;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the first nine urls; the listener still receives the whole list. */
    public void setUrlList(List<String> urls) {
        urlList.clear();
        urlList.addAll(urls);
        removeAllViews();
        for (int i = 0; i < Math.min(urlList.size(), MAX_COUNT); i++) {
            final int index = i;
            final String url = urlList.get(i);
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewCompat.setTransitionName(imageView, url);
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemPictureClick(index, index, url, urlList, imageView);
            });
            addView(imageView);
            Glide.with(this).load(url).into(imageView);
        }
    }

    /** Gap between pictures, in pixels. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    private int columns() {
        int count = getChildCount();
        if (count == 1) return 1;
        if (count == 2 || count == 4) return 2;
        return 3;
    }

    private int cellSize(int innerWidth) {
        int cell = (innerWidth - 2 * spacing) / 3;
        // A single picture takes the width of two cells.
        return getChildCount() == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
            int rows = (count + columns() - 1) / columns();
            height = rows * cell + (rows - 1) * spacing;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemPictureClickListener {
        /**
         * index and position are both the tapped picture's index in urlList; urlList is an
         * ArrayList.
         */
        void onItemPictureClick(int index, int position, String url, List<String> urlList, ImageView imageView);
    }
}
