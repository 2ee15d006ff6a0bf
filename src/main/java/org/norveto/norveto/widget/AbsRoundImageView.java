/*
 * Draws the image inside a clip shape given by roundPath, then strokes borderPath over it when
 * borderWidth is above zero. Subclasses fill both paths in initRoundPath and initBorderPath, which
 * onSizeChanged calls each time the size changes, so the paths always match the current width and
 * height. Subclasses also call initAttrs after the super constructor to read the border width and
 * colour; without that call the border width stays 0 and no border is drawn.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import org.norveto.norveto.R;

/**
 * Image view clipped to roundPath, with an optional border stroked along borderPath. Subclasses
 * build both paths; they are rebuilt whenever the view changes size.
 */
public abstract class AbsRoundImageView extends AppCompatImageView {

    /**
     * Filled by subclasses in initRoundPath; it stays empty until the first onSizeChanged.
     */
    protected Path roundPath = new Path();
    protected Path borderPath = new Path();
    /**
     * In pixels; 0 by default, which turns the border off in onDraw.
     */
    protected float borderWidth;
    protected int borderColor = Color.WHITE;

    /**
     * Kept as a field so onDraw creates no Paint on each frame.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbsRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // STROKE draws only the outline of borderPath rather than filling it.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Reads riv_border_width and riv_border_color. */
    protected void initAttrs(AttributeSet attrs) {
        // The constructor does not call this; subclasses call it after super, as
        // CommonCircleImageView does.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbsRoundImageView);
        // The current value is the fallback, so when the attribute is absent the width stays 0 and
        // the colour stays white.
        borderWidth = a.getDimension(R.styleable.AbsRoundImageView_riv_border_width, borderWidth);
        borderColor = a.getColor(R.styleable.AbsRoundImageView_riv_border_color, borderColor);
        // recycle hands the TypedArray back to the framework once the two values are read.
        a.recycle();
    }

    protected abstract void initRoundPath();

    protected abstract void initBorderPath();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both paths are rebuilt here because they depend on the new width and height; the round
        // path comes first, and the border path uses borderWidth.
        initRoundPath();
        initBorderPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restoreToCount limit the clip to the image itself.
        int save = canvas.save();
        canvas.clipPath(roundPath);
        // The image is drawn while the clip is active, so pixels outside roundPath are cut off.
        super.onDraw(canvas);
        // The clip is removed before the border is drawn, so the stroke is not clipped by
        // roundPath.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // Width and colour are set at every draw, so changes to the protected fields show on
            // the next invalidate.
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
