/*
 * An image view that is always measured as a square whose side is the width offered by its parent.
 * onMeasure first records default sizes, reads back the width, and passes an exact spec of that
 * width for both sides to the superclass.
 */
package org.norveto.norveto.theme;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //Measure Width
        final int width = getDefaultSize(0, widthMeasureSpec);
        //Measure Height
        final int height = getDefaultSize(0, heightMeasureSpec);
        // Only needed so getMeasuredWidth returns this width; super.onMeasure below replaces the
        // dimension. A width spec of AT_MOST 300 gives 300 here.
        setMeasuredDimension(width, height);

        int size = getMeasuredWidth();
        getMeasuredHeight();
        // Use the measured width for both sides so the view is square
        int sizeSpec = MeasureSpec.makeMeasureSpec(size,
                MeasureSpec.EXACTLY);

        // With EXACTLY on both axes the superclass measures size by size, so a 300-wide view
        // becomes 300 by 300 regardless of the height spec.
        super.onMeasure(sizeSpec, sizeSpec);
    }
}
