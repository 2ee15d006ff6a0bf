/*
 * Rounds an image with a single radius, read from riv_radius or set later in pixels. From the
 * current width and height it builds a fill path over the full bounds and a border path inset by
 * half the border width. Subclasses change which corners are rounded only by overriding
 * cornerRadii, which both path builders call.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import org.norveto.norveto.R;

/**
 * Image with all four corners rounded by one radius (riv_radius, or setRadius in pixels).
 */
public class RoundImageView extends AbsRoundImageView {

    protected float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs from the base class runs before this class reads its own riv_radius attribute.
        initAttrs(attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_riv_radius, 0);
        a.recycle();
    }

    /** Corner radius in pixels. */
    public void setRadius(int radius) {
        this.radius = radius;
        // Both paths embed the radius, so both are rebuilt before invalidate asks for a redraw
        // with the new shape.
        initRoundPath();
        initBorderPath();
        invalidate();
    }

    /** Radii for the corners in Path order: top-left, top-right, bottom-right, bottom-left. */
    protected float[] cornerRadii() {
        // Path.addRoundRect takes an x and a y radius per corner, so four corners need eight
        // values.
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        roundPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii(), Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        // Insetting by half the border width keeps a stroke of borderWidth centred on this path
        // inside the view. For example, a 4 px border is inset 2 px on every side.
        float half = 0.5f * borderWidth;
        borderPath.addRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half),
                cornerRadii(), Path.Direction.CW);
    }
}
