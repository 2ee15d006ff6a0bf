/*
 * Shows ShopItemCell entries in a two-column vertical staggered grid fed by a MultiTypeAdapter
 * with a load-more hook. init runs once the view exists, wires the layout, adapter and listeners,
 * then calls refresh with INIT. Later load-more callbacks call refresh with MORE, which advances
 * the shared page counter, and the adapter's helper reads canLoadMore before asking for more.
 */
package org.norveto.norveto.shop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.base.recyclerview.OnLoadMoreHelper;
import org.norveto.norveto.R;
import org.norveto.norveto.base.Action;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.shop.model.ShopItemCell;
import org.norveto.norveto.shop.viewbinder.ShopItemCellViewBinder;

public class ShopChildFragment extends BaseFragment {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    int page;
    int pageSize = 10;

    int order;
    boolean canLoadMore;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init uses rvContainer, so it runs only after the superclass has handled the created
        // view.
        init();
    }

    private void init() {
        page = 1;
        order = 1052;
        adapter = new MultiTypeAdapter<>(getContext());
        // Gap strategy 0 is GAP_HANDLING_NONE, so the layout does not move items between columns
        // by itself; the scroll listener below does that.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(0);
        ((DefaultItemAnimator) rvContainer.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.register(ShopItemCell.class, new ShopItemCellViewBinder());

        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);

        adapter.setPreLoadNum(3);
        adapter.setOnLoadMoreHelper(new OnLoadMoreHelper() {
            @Override
            public boolean canLoadMore() {
                return canLoadMore;
            }

            @Override
            public void onLoadMore() {
                refresh(Action.MORE);
            }
        });
        adapter.enableLoadMore(rvContainer);

        refresh(Action.INIT);

        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
            }
        });
    }

    /**
     * INIT restarts at page 1 and empties the adapter; any other action moves on one page, e.g.
     * page 1 becomes 2 on the first MORE.
     */
    private void refresh(Action action) {
        if (action == Action.INIT) {
            page = 1;
            adapter.clear();
        } else {
            page++;
        }

    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_shop_child;
    }
}
