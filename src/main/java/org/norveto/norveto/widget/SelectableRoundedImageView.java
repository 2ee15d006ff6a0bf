/*
 * Builds the fill and border paths of an image either as an oval or as a rounded rectangle with
 * its own radius per corner, both from the current view size. The four corner radii are read once
 * in the constructor and expanded into the eight-value layout that Path.addRoundRect expects. When
 * oval is true, those radii are not used.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import org.norveto.norveto.R;

/**
 * Image whose corners each take their own radius (sriv_*_corner_radius), or an oval (sriv_oval).
 */
public class SelectableRoundedImageView extends AbsRoundImageView {

    /**
     * Holds x and y radius pairs in the order top-left, top-right, bottom-right, bottom-left. Each
     * corner gets the same x and y value, so it is a circular arc.
     */
    private final float[] radii = new float[8];
    private boolean oval;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView);
        // A corner attribute that is not set reads as 0, which gives a square corner.
        float leftTop = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
        float rightTop = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
        float rightBottom = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
        float leftBottom = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
        oval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        a.recycle();
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            // Corner i fills slots 2i and 2i+1, so a top-right radius of 12 goes into radii[2] and
            // radii[3].
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
    }

    private void addShape(Path path, float inset) {
        // The inset shrinks the rectangle equally on all four sides, but the radii are not reduced
        // to match.
        RectF rect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        addShape(roundPath, 0);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        // The border path is inset by half the border width, while the fill path above uses the
        // full bounds.
        addShape(borderPath, 0.5f * borderWidth);
    }
}
