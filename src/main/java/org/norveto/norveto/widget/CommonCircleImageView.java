package org.norveto.norveto.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Circular image (avatars) with an optional closed border: the circle fills the shorter side.
 */
public class CommonCircleImageView extends AbsRoundImageView {

    public CommonCircleImageView(Context context) {
        this(context, null);
    }

    public CommonCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    @Override
    protected void initRoundPath() {
        roundPath.reset();
        roundPath.addCircle(0.5f * getWidth(), 0.5f * getHeight(),
                0.5f * Math.min(getWidth(), getHeight()), Path.Direction.CW);
    }

    @Override
    protected void initBorderPath() {
        borderPath.reset();
        // The stroke is centred on the path, so half its width keeps it inside the view.
        borderPath.addCircle(0.5f * getWidth(), 0.5f * getHeight(),
                0.5f * Math.min(getWidth(), getHeight()) - 0.5f * borderWidth, Path.Direction.CW);
    }
}
