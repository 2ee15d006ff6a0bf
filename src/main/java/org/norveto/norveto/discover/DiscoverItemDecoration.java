/*
 * Adds spacing to the cells of a three-column RecyclerView grid. Each item's column is taken from
 * its adapter position, and that column sets the left and right insets: outer edges get a full gap
 * and inner gaps are split between neighbours.
 */
package org.norveto.norveto.discover;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.norveto.norveto.utils.CommUtils;

public class DiscoverItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int space = CommUtils.dip2px(15);
        // With space at 45px, column 0 gets 45 left and 15 right, column 1 gets 30 on each side,
        // and column 2 gets 15 left and 45 right, so each inner gap adds up to 45.
        int spacePart = space / 3;
        if (position % 3 == 0) {
            outRect.left = space;
            outRect.right = spacePart;
        } else if (position % 3 == 1) {
            outRect.right = outRect.left = space * 2 / 3;
        } else {
            outRect.right = space;
            outRect.left = spacePart;
        }
        outRect.bottom = space;
    }
}
