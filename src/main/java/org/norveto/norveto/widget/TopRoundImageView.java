/*
 * Uses RoundImageView's radius but rounds only the top-left and top-right corners. Attribute
 * reading and path building stay in the parent.
 */
package org.norveto.norveto.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RoundImageView with only the two top corners rounded.
 */
public class TopRoundImageView extends RoundImageView {

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] cornerRadii() {
        // The first four values are the x and y radii of the two top corners; the bottom pairs are
        // 0.
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }
}
