/*
 * Shows one category's list of home items in a pull-to-refresh list that loads page by page. The
 * category id arrives in the fragment arguments, and onViewCreated reads it, builds the adapter
 * and loads page 1. Refresh, load-more and a type change posted on EventBus each move the shared
 * page counter and then call request. The request callbacks replace the list on page 1, append on
 * later pages, and roll the counter back when a later page fails. The fragment listens for type
 * changes only while it is visible to the user.
 */
package org.norveto.norveto.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.Foot;
import org.norveto.norveto.home.model.HomeModel;
import org.norveto.norveto.home.model.Introduction;
import org.norveto.norveto.home.viewbinder.FootViewBinder;
import org.norveto.norveto.home.viewbinder.HomeCellItemViewBinder;
import org.norveto.norveto.home.viewbinder.IntroductionCellViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class HomeChildFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * This is the category id from the arguments. The value "-10" is sent to the data source as an
     * empty id instead.
     */
    String id;
    MultiTypeAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.rv_container)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Introduction introduction = new Introduction();
    /**
     * This is the type filter sent with every request. It starts empty and is replaced by
     * onChangeType.
     */
    private String type = "";
    /**
     * This is the 1-based page of the next request. Page 1 clears the list before new items are
     * added.
     */
    private int page = 1;

    /**
     * The id is stored in the arguments, so a re-created fragment still finds it in onViewCreated.
     */
    public static HomeChildFragment newInstance(String id) {

        HomeChildFragment fragment = new HomeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        id = getArguments().getString("id");
        init();
        request();
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter(getContext());
        adapter.register(HomeModel.Data.DataBean.class, new HomeCellItemViewBinder());
        adapter.register(Introduction.class, new IntroductionCellViewBinder());
        adapter.register(Foot.class, new FootViewBinder());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void request() {
        // The page is captured so the callbacks know which page this call asked for, even if
        // refresh or load-more changes page before the reply comes.
        final int requestPage = page;
        if ((TextUtils.equals(id, "-10"))) {
            //全部分类
            HomeDataSource.getCateGoryContent("", "", type, page, new DataSourceCallBack<HomeModel>() {
                @Override
                public void onSuccess(HomeModel model) {
                    // A reply without data leaves the list as it is.
                    if (model == null || model.data == null) return;
                    if (requestPage == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(model.data.data);

                    if (model.data.data.size() > 10) {
                        SharePrefrenceUtils.isTagClosed();
                    }

                }

                @Override
                public void onError(HomeModel model) {
                    // Only a failed later page that is still current is rolled back. If page 3
                    // fails while page is still 3, page drops to 2 and the next load-more asks for
                    // 3 again. If a refresh has set page to 1 meanwhile, nothing changes.
                    if (requestPage > 1 && page == requestPage) page--;
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                }

            });
        } else {
            //其它分类
            HomeDataSource.getCateGoryContent(id, "", type, page, new DataSourceCallBack<HomeModel>() {
                @Override
                public void onSuccess(HomeModel model) {
                    if (model == null || model.data == null) return;
                    if (requestPage == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(model.data.data);
                }

                @Override
                public void onError(HomeModel model) {
                    if (requestPage > 1 && page == requestPage) page--;
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                }

            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeType(String type) {
        // A new type restarts at page 1 and scrolls to the top before loading, so the first page
        // of the new type replaces the list.
        this.type = type;
        page = 1;
        recyclerView.scrollToPosition(0);
        request();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The type is posted before this fragment registers, so it does not receive its own
            // post. Other fragments already registered for String events get it and take on this
            // type.
            EventBus.getDefault().post(type);
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // finishLoadMore(2000) closes the footer after 2000 ms, whether or not the reply has come.
        refreshLayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh(2000) likewise ends the refresh animation after 2000 ms, independent of
        // the request.
        refreshLayout.finishRefresh(2000);
        page = 1;
        request();
    }

    @Override
    public void onDestroy() {
        // The fragment may already have been unregistered when it was hidden, so the check comes
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_home_children;
    }
}
