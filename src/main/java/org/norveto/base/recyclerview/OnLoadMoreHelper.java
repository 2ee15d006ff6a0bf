package org.norveto.base.recyclerview;

/**
 * Asked by BaseRecyclerViewAdapter when the list nears its end: onLoadMore runs only while
 * canLoadMore returns true.
 */
public interface OnLoadMoreHelper {

    boolean canLoadMore();

    void onLoadMore();
}
