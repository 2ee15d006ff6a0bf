/*
 * Lists discover items in a two-column staggered grid, requesting them page by page from
 * DiscoverDataSource by type and page number. Pull to refresh resets to page 1, load more moves to
 * the next page, and a String event on EventBus changes the type and starts again from page 1. A
 * generation counter goes up with each page-1 request, so replies from an older run are ignored. A
 * later page that fails or comes back empty steps page back, so the next load more asks for it
 * again.
 */
package org.norveto.norveto.discover;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.discover.viewbinder.DiscoverItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class DiscoverReleaseFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_container)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    StaggeredGridLayoutManager layoutManager;
    MultiTypeAdapter adapter;
    /**
     * Empty until a type event arrives, and sent as it is with each list request.
     */
    private String type ="" ;
    /**
     * The page the latest request asked for. It starts at 1 and goes back by one when a later page
     * fails or is empty.
     */
    private int page = 1;
    /**
     * For example, a refresh while page 3 is loading raises this from 1 to 2, so the page-3 reply,
     * which captured 1, is dropped.
     */
    private int generation = 0;

    @OnClick(R.id.iv_release)
    void release(){
        // Without a stored token the user is sent to the login route and no goods request is made.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        }else{
            DiscoverDataSource.getBuyList(new DataSourceCallBack<BuyGoodsModel>() {
                @Override
                public void onSuccess(BuyGoodsModel data) {
                    // The reply may arrive after the fragment has left a closing or destroyed
                    // activity, and nothing is shown then.
                    if (getActivity()==null||getActivity().isFinishing()||getActivity().isDestroyed() ){
                        return;
                    }
                    ((BaseActivity)getActivity()).setData(data).show();
                }

                @Override
                public void onError(BuyGoodsModel data) {
                    ToastUtils.toastShow(data.message);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        init();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void init() {
        adapter = new MultiTypeAdapter(getContext());
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns on its own.
        layoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, clear and addAll update the grid without animation.
        recyclerView.setItemAnimator(null);
        adapter.register(DisCoverModel.Data.DataBean.class,new DiscoverItemViewBinder());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sized 2 because the manager fills in one first-visible position per column.
                int[] firstItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstItems);
                // When scrolling stops with item 1 fully visible as a column's first item, span
                // assignments are reset so the columns realign near the top of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (firstItems[0] == 1 || firstItems[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        request();
    }
    private void request(){
        // Only a page-1 request starts a new generation, and later pages share the current one.
        if (page == 1) {
            generation++;
        }
        // Copied now because page and generation can change before the reply arrives.
        final int requestPage = page;
        final int requestGeneration = generation;

        DiscoverDataSource.getDiscoverList(type, page, new DataSourceCallBack<DisCoverModel>() {
            @Override
            public void onSuccess(DisCoverModel data) {
                if (requestGeneration != generation) {
                    return;
                }
                // An empty or missing page clears the list when it is page 1, and otherwise
                // leaves the list as it is.
                if (data==null||data.data.dataList==null||data.data.dataList.size()==0){
                    // For example, if page 3 comes back empty while page is still 3, page becomes
                    // 2, so the next load more asks for 3 again. If another load more has already
                    // moved page on, it is left alone.
                    if (requestPage==1){
                        adapter.clear();
                    }else if (requestPage==page){
                        page--;
                    }
                    return;
                }
                // Page 1 replaces the list and later pages append to it.
                if (requestPage==1){
                    adapter.clear();
                }
                adapter.addAll(data.data.dataList);
            }

            @Override
            public void onError(DisCoverModel data) {
                ToastUtils.toastShow(data.message);
                // Only the newest later-page request rolls page back, so a failed page 1 leaves
                // page at 1.
                if (requestGeneration == generation && requestPage > 1 && requestPage == page) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }



    @Override
    public int layoutRes() {
        return R.layout.fragment_discover_release;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeType(String type) {
        DiscoverReleaseFragment.this.type = type;
        // Reset before the request so that it starts a new generation and its reply replaces the
        // list.
        page = 1;
        recyclerView.scrollToPosition(0);

        request();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Posted before registering, so this fragment does not receive its own current type.
            // Only subscribers already registered see it.
            EventBus.getDefault().post(type);
            EventBus.getDefault().register(this);
        }else{
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // Registration follows visibility changes, so this only unregisters when the fragment is
        // still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the load-more indicator 2000 ms later without waiting for the reply.
        refreshLayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Closes the refresh indicator 2000 ms later without waiting for the reply.
        refreshLayout.finishRefresh(2000);
        page = 1;
        request();
    }
}
