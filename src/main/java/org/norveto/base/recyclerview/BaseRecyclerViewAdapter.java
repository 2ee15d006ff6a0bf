package org.norveto.base.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with an optional header view, an item click listener and load-more on scroll.
 * Every int position taken or given by these methods is an index into getItems(); the header,
 * when set, sits before them at adapter position 0.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the header row; item types are 0 and up. */
    protected static final int TYPE_HEADER = -1;

    protected final Context context;
    protected final List<T> items = new ArrayList<>();

    private View headerView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreHelper onLoadMoreHelper;
    private int preLoadNum;
    /** getItemCount() when load-more last fired, or -1 once the end has left the screen. */
    private int loadMoreCount = -1;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /** The context the adapter was built with, which must be an Activity. */
    public Activity getActivityInstance() {
        return (Activity) context;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getPositionForItem(Object item) {
        return items.indexOf(item);
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(getHeaderCount() + items.size() - 1);
    }

    public void addAll(Collection<? extends T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(getHeaderCount() + start, list.size());
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** How many items before the end the list may still be when load-more fires. */
    public void setPreLoadNum(int preLoadNum) {
        this.preLoadNum = preLoadNum;
    }

    public void setOnLoadMoreHelper(OnLoadMoreHelper onLoadMoreHelper) {
        this.onLoadMoreHelper = onLoadMoreHelper;
    }

    /** Watches the list's scrolling and asks the OnLoadMoreHelper for more near the end. */
    public void enableLoadMore(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                checkLoadMore(rv.getLayoutManager());
            }
        });
    }

    private void checkLoadMore(RecyclerView.LayoutManager layoutManager) {
        if (onLoadMoreHelper == null) return;
        int count = getItemCount();
        int last = lastVisiblePosition(layoutManager);
        if (last < 0 || last < count - 1 - preLoadNum) {
            // The end is out of view; the next time it shows may load again.
            loadMoreCount = -1;
            return;
        }
        // Fires once per end: not again until the item count changes or the end leaves the screen.
        if (loadMoreCount == count || !onLoadMoreHelper.canLoadMore()) return;
        loadMoreCount = count;
        onLoadMoreHelper.onLoadMore();
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return TYPE_HEADER;
        return getItemType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) return;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v,
                    holder.getAdapterPosition() - getHeaderCount()));
        }
        onBindItemViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The header spans every column of a staggered grid.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.getItemViewType() == TYPE_HEADER && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /** View type (0 and up) of the item at index in getItems(). */
    protected abstract int getItemType(int index);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int index);

    public interface OnItemClickListener {
        /** position is the item's index in getItems(). */
        void onItemClick(View view, int position);
    }
}
