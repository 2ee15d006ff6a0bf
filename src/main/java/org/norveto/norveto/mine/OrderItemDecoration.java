package org.norveto.norveto.mine;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 10dp gap above every order card, so the list background shows between cards.
 */
public class OrderItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = (int) (10 * view.getResources().getDisplayMetrics().density);
    }
}
