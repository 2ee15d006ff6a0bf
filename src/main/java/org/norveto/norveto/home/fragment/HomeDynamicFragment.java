/*
 * Shows a feed of dynamic posts under a header that holds a horizontal row of themes, with
 * pull-to-refresh and load-more on the feed. The two lists page separately. themePage moves only
 * when the header's change view is tapped, and it cycles back after a short page. dynamicPage
 * moves with refresh, load-more and a filter value posted on EventBus. Follow changes posted as
 * Focus events update the matching feed items in place, and EventBus delivery is active only while
 * the fragment is visible to the user.
 */
package org.norveto.norveto.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.Foot;
import org.norveto.norveto.home.model.HomeDynamicModel;
import org.norveto.norveto.home.model.HomeThemeModel;
import org.norveto.norveto.home.viewbinder.FootViewBinder;
import org.norveto.norveto.home.viewbinder.HomeDynamicViewBinder;
import org.norveto.norveto.home.viewbinder.HomeThemeViewBinder;
import org.norveto.norveto.mine.model.Focus;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class HomeDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The header is inflated in initThemeList and placed above the feed through setHeaderView.
     */
    View headView;
    RecyclerView rvTheme;
    /**
     * themeAdapter fills the header's theme row, and dynamicAdapter feeds the main list.
     */
    private MultiTypeAdapter themeAdapter, dynamicAdapter;


    private int themePage = 1, dynamicPage = 1;

    /**
     * This filter value is sent with every feed request. It starts at 0 and is set by
     * onChangeType.
     */
    private int zan = 0;
    private boolean isHasMore = true;

    @Override
    public int layoutRes() {
        return R.layout.fragment_home_dynamic;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The feed list must be set up first, because initThemeList hands the header to
        // dynamicAdapter, which does not exist before initDynamicList runs.
        initDynamicList();
        initThemeList();
    }

    private void initThemeList() {
        headView = getLayoutInflater().inflate(R.layout.layout_dynamic_header, null, false);
        View changeView = headView.findViewById(R.id.tv_change);
        rvTheme = (RecyclerView) headView.findViewById(R.id.rv_theme);
        // Each tap asks for the next page of themes. After a short page themePage is 0, so the
        // next tap asks for page 1 again.
        changeView.setOnClickListener(v -> {
            themePage += 1;
            requestTheme();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        themeAdapter = new MultiTypeAdapter(getContext());
        themeAdapter.register(HomeThemeModel.Data.Theme.class, new HomeThemeViewBinder());
        rvTheme.setLayoutManager(layoutManager);
        rvTheme.setAdapter(themeAdapter);
        dynamicAdapter.setHeaderView(headView);
        requestTheme();
    }

    private void initDynamicList() {
        dynamicAdapter = new MultiTypeAdapter(getContext());
        dynamicAdapter.register(HomeDynamicModel.Data.Dynamic.class, new HomeDynamicViewBinder());
        dynamicAdapter.register(Foot.class, new FootViewBinder());

        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDynamic.setAdapter(dynamicAdapter);
        // Image loads tagged "dynamic" are paused while the list is moving and resumed once it
        // comes to rest.
        rvDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 恢复任务
                    Picasso.with(getActivity()).resumeTag("dynamic");
                } else {
                    // 停止任务
                    Picasso.with(getActivity()).pauseTag("dynamic");
                }
            }
        });
        requestDynamic();
    }

    private void requestTheme() {
        HomeDataSource.getThemeList(themePage, new DataSourceCallBack<HomeThemeModel>() {
            @Override
            public void onSuccess(HomeThemeModel model) {
                // A short page ends the cycle: themePage is set to 0 and the short page is shown,
                // unless it is empty, which keeps the current row.
                // With perPage 10 and 4 items returned, the next tap requests page 1.
                if(model.data.getData().size() < model.data.getPerPage()) {
                    themePage = 0;
                    if (!model.data.getData().isEmpty()) {
                        themeAdapter.clear();
                        themeAdapter.addAll(model.data.getData());
                    }
                    return;
                }
                // A full page replaces the row and keeps themePage, so the next tap moves on to
                // the following page.
                themeAdapter.clear();
                themeAdapter.addAll(model.data.getData());

            }

            @Override
            public void onError(HomeThemeModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }

        });
    }

    private void requestDynamic() {
        // The page is captured so the callbacks can tell whether dynamicPage has moved since this
        // request was sent.
        final int requestPage = dynamicPage;
        HomeDataSource.getDynamicList(requestPage, zan, new DataSourceCallBack<HomeDynamicModel>() {
            @Override
            public void onSuccess(HomeDynamicModel model) {
                // The view may be gone when the user left before the feed came.
                if (getView() == null) return;
                // This closes the load-more footer as soon as the reply arrives, before the 2000
                // ms limit set in onLoadMore.
                refreshLayout.finishLoadMore();
                // Page 1 replaces the whole feed, and any later page is appended.
                if(requestPage == 1) {
                    dynamicAdapter.clear();
                    dynamicAdapter.addAll(model.data.getData());
                } else {
                    dynamicAdapter.addAll(model.data.getData());
                }

            }

            @Override
            public void onError(HomeDynamicModel model) {
                ToastUtils.toastShow(model.message);
                // A failed later page is rolled back only if it is still current. For example,
                // page 2 failing while dynamicPage is 2 sets it to 1, so the next load-more
                // retries page 2.
                if (requestPage > 1 && dynamicPage == requestPage) dynamicPage--;
            }

            @Override
            public void onFinish() {
            }

        });
    }

    //关注状态回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChanged(Focus focus) {
        // Every feed post by the user whose follow state changed is updated, because that user may
        // have several posts. Items of other classes, such as Foot, are skipped.
        for (Object object : dynamicAdapter.getItems()) {
            if (object instanceof HomeDynamicModel.Data.Dynamic) {
                HomeDynamicModel.Data.Dynamic dynamics  = (HomeDynamicModel.Data.Dynamic) object;
                if(dynamics.getUser_id().equals(focus.getId())) {
                    dynamics.setIs_follow(focus.isFocus() ? 1 : 0);
                }
            }
        }
        // The whole list is redrawn because several rows may have changed.
        dynamicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeType(Integer type) {
        // A new filter restarts the feed at page 1 and scrolls to the top before loading.
        zan = type;
        dynamicPage = 1;
        rvDynamic.scrollToPosition(0);
        requestDynamic();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // zan is posted before this fragment registers, so only other registered Integer
            // subscribers receive it and take on this filter.
            EventBus.getDefault().post(zan);
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // The fragment may already have been unregistered when it was hidden.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(2000);
        // The page moves forward before the request. If the request fails, onError moves it back.
        dynamicPage += 1;
        requestDynamic();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Refresh reloads only the feed; the theme row keeps its current page.
        dynamicPage  = 1;
        requestDynamic();
    }
}
