/*
 * Shows one of two lists for a given id in a RecyclerView inside a SmartRefreshLayout. With type
 * SHARE_CONTENT it shows a two-column staggered grid of ShareContentModel.Data loaded in a single
 * request; any other type shows a vertical list of CenterListModel.Data.DataBean loaded page by
 * page. newInstance stores type and id in the arguments, and onViewCreated reads them, wires the
 * refresh listener and calls init, which picks the layout manager and binder before the first
 * request. Pull-to-refresh resets page to 1 and load-more increments it, while the paged callbacks
 * step page back when a later page is empty or fails.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.CenterListModel;
import org.norveto.norveto.mine.model.ShareContentModel;
import org.norveto.norveto.mine.viewbinder.PersonalCenterDynamicViewBinding;
import org.norveto.norveto.mine.viewbinder.PersonalInfoCellItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class PersonalMainFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Next page number for the paged list, starting at 1. It is shared between onRefresh,
     * onLoadMore and the paged callbacks, and is not sent for SHARE_CONTENT.
     */
    private int page = 1;
    /**
     * Any value other than SHARE_CONTENT takes the paged-list path in both init and request.
     */
    private int type;
    String id;
    public static final int SHARE_CONTENT = 0;
    public static final int CENTER_LIST = 1;
    public static final String TYPE = "type";

    public PersonalMainFragment() {
    }

    /**
     * The keys TYPE and "id" must match the keys read back in onViewCreated.
     */
    public static PersonalMainFragment newInstance(int type,String id) {
        PersonalMainFragment fragment = new PersonalMainFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the arguments set by newInstance; init and request both depend on type and id
        // being set here first.
        type = getArguments().getInt(TYPE);
        id = getArguments().getString("id");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        init();
    }

    private void init() {
        // A fresh adapter is made on each view creation, so the list is filled again by the
        // request at the end of init.
        adapter = new MultiTypeAdapter(getContext());
        if (type == SHARE_CONTENT) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // The registered class must match what request adds in the same branch, or the adapter
            // has no binder for those rows.
            adapter.register(ShareContentModel.Data.class, new PersonalInfoCellItemViewBinder());
        } else {
            layoutManager = new LinearLayoutManager(getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            adapter.register(CenterListModel.Data.DataBean.class, new PersonalCenterDynamicViewBinding());
        }
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        // Loads page 1, since page starts at 1.
        request();
    }


    /**
     * Sends one request for the current type. SHARE_CONTENT replaces the whole list each time,
     * while the paged path uses the page captured at send time to decide between replacing and
     * appending.
     */
    private void request() {
        if (type == SHARE_CONTENT) {
            MineDataSource.getShareContent(id, new DataSourceCallBack<ShareContentModel>() {
                @Override
                public void onSuccess(ShareContentModel model) {
                    // Clears before the null check, so a null or empty response leaves an empty
                    // list.
                    adapter.clear();
                    if (model != null && model.datas != null) {
                        adapter.addAll(model.datas);
                    }
                }

                @Override
                public void onError(ShareContentModel model) {
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                    // The redraw is done here so it covers both success and error.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Captures page at send time, so the callbacks can compare it with the live page,
            // which a later refresh or load-more may have changed.
            final int requestPage = page;
            MineDataSource.getCenterList(id, requestPage, new DataSourceCallBack<CenterListModel>() {
                @Override
                public void onSuccess(CenterListModel model) {
                    // A later page that arrives after a refresh started is dropped.
                    if (requestPage > page) {
                        return;
                    }
                    if (model != null && model.data != null) {
                        // Page 1 always replaces the list, even when it is empty. An empty later
                        // page adds nothing and steps page back: if page 3 returns no rows, page
                        // becomes 2, so the next load-more asks for page 3 again.
                        if (model.data.getData().size() != 0 || requestPage == 1) {
                            if (requestPage == 1) {
                                adapter.clear();
                            }
                            adapter.addAll(model.data.getData());
                        } else {
                            page--;
                        }
                    }
                }

                @Override
                public void onError(CenterListModel model) {
                    // A failed later page steps back so the next load-more asks for it again.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_personal_main;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the load-more indicator after a 2000 ms delay, independent of when the response
        // arrives.
        refreshLayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Resetting to 1 makes any later page still in flight fail the requestPage > page check,
        // so it is dropped.
        page = 1;
        request();
    }
}
