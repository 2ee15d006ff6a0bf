/*
 * Draws an image clipped to a circle, with a border arc, by filling the roundPath and borderPath
 * it gets from AbsRoundImageView. The view is always measured square. The border is a full ring
 * only after setCloseBorder; otherwise it is an open arc.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends AbsRoundImageView{

    private boolean mClose;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.initAttrs(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Takes the larger side, so a view measured at 80x120 becomes 120x120.
        int size = Math.max(getMeasuredWidth(),getMeasuredHeight());
        setMeasuredDimension(size,size);
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        int w = getWidth();
        int h = getHeight();
        float radius = 0.5f * Math.min(w,h);
        // The circle is inset by borderWidth so the clipped image sits inside the border stroke.
        roundPath.addCircle(0.5f * w, 0.5f * h, radius - borderWidth, Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        float radius = borderWidth;
        int width = 0;
        int height = 0;

        width = getWidth();
        height= getHeight();

        int size = Math.min(width,height);
        float left = borderWidth;
        float top = borderWidth;
        float right = (width - borderWidth);
        float bottom= (height- borderWidth);
        RectF rectF = new RectF(left,top,right,bottom);
        if (mClose) {
            borderPath.addArc(rectF, 0, 360);
        } else {
            // Starts at 230 degrees, measured clockwise from the 3 o'clock position, and sweeps
            // 260 degrees to end at 130. This leaves a 100-degree gap centred on the left side.
            borderPath.addArc(rectF, 230, 260);
        }

    }

    /**
     * Only changes the flag; it takes effect the next time initBorderPath runs.
     */
    public void setCloseBorder(){
        mClose = true;
    }
}
