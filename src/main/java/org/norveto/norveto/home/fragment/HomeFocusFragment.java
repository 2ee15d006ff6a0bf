/*
 * Shows a feed of posts from followed users under a header with a horizontal row of recommended
 * entries, with pull-to-refresh and load-more on the feed. recommendPage moves forward with each
 * tap on the header's change view, and every reply replaces the row. dynamicPage moves with
 * refresh, load-more and a filter posted on EventBus. Focus events update the follow flags in the
 * feed, and a posted Recommended item reloads the current recommended page. EventBus delivery is
 * active only while the fragment is visible.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.Foot;
import org.norveto.norveto.home.model.HomeFollowModel;
import org.norveto.norveto.home.model.RecommendedModel;
import org.norveto.norveto.home.viewbinder.FootViewBinder;
import org.norveto.norveto.home.viewbinder.HomeFollowViewBinder;
import org.norveto.norveto.home.viewbinder.HomeRecommendViewBinder;
import org.norveto.norveto.mine.model.Focus;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class HomeFocusFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View headView;
    private RecyclerView rvRecommend;
    private MultiTypeAdapter recommendAdapter, dynamicAdapter;


    /**
     * recommendPage only grows and is never reset. dynamicPage goes back to 1 on refresh and on a
     * filter change.
     */
    private int recommendPage = 1, dynamicPage = 1;

    /**
     * This filter value is sent with every feed request. It starts at 0 and is set by
     * onChangeType.
     */
    private int zan = 0;
    private boolean isHasMore = true;

    @Override
    public int layoutRes() {
        return R.layout.fragment_home_focus;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initDynamicList();
        // The feed list is set up first, because initRecommendedList hands the header to
        // dynamicAdapter.
        initRecommendedList();
    }

    private void initRecommendedList() {
        headView = getLayoutInflater().inflate(R.layout.layout_focus_header, null, false);
        View changeView = headView.findViewById(R.id.tv_change);
        // Each tap asks for the next recommended page.
        changeView.setOnClickListener(view -> {
            recommendPage += 1;
            requestRecommended();
        });
        rvRecommend = (RecyclerView) headView.findViewById(R.id.rv_recommend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendAdapter = new MultiTypeAdapter(getContext());
        recommendAdapter.register(RecommendedModel.Data.Recommended.class, new HomeRecommendViewBinder());
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(recommendAdapter);
        dynamicAdapter.setHeaderView(headView);
        requestRecommended();
    }

    private void initDynamicList() {
        dynamicAdapter = new MultiTypeAdapter(getContext());
        dynamicAdapter.register(HomeFollowModel.Data.Follow.class, new HomeFollowViewBinder());
        dynamicAdapter.register(Foot.class, new FootViewBinder());

        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDynamic.setAdapter(dynamicAdapter);
        requestDynamic();
    }

    private void requestRecommended() {
        HomeDataSource.getRecommendedList(recommendPage, new DataSourceCallBack<RecommendedModel>() {
            @Override
            public void onSuccess(RecommendedModel model) {
                // Every reply replaces the whole row, so an empty reply leaves the row blank.
                recommendAdapter.clear();
                recommendAdapter.addAll(model.data.getData());

            }

            @Override
            public void onError(RecommendedModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }

        });
    }

    private void requestDynamic() {
        // The page is captured so onError can tell whether dynamicPage has moved since this
        // request was sent.
        final int requestPage = dynamicPage;
        HomeDataSource.getFollowDynamicList(requestPage, zan, new DataSourceCallBack<HomeFollowModel>() {
            @Override
            public void onSuccess(HomeFollowModel model) {
                // The view may be gone when the user left before the feed came.
                if (getView() == null) return;
                // This closes the load-more footer as soon as the reply arrives, before the 2000
                // ms limit set in onLoadMore.
                refreshLayout.finishLoadMore();
                // Page 1 replaces the feed, and later pages are appended.
                if(requestPage == 1) dynamicAdapter.clear();
                dynamicAdapter.addAll(model.data.getData());

            }

            @Override
            public void onError(HomeFollowModel model) {
                ToastUtils.toastShow(model.message);
                // Only a failed later page that is still current is rolled back. For example, page
                // 3 failing while dynamicPage is 3 sets it to 2.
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
        // All follow items from the user in the event are updated. Items of other classes are
        // skipped.
        for (Object object : dynamicAdapter.getItems()) {
            if (object instanceof HomeFollowModel.Data.Follow) {
                HomeFollowModel.Data.Follow follow  = (HomeFollowModel.Data.Follow) object;
                if(follow.getUser_id().equals(focus.getId())) {
                    follow.setFollowed(focus.isFocus() ? 1 : 0);
                }
            }
        }
        // The whole list is redrawn because several rows may have changed.
        dynamicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeType(Integer type) {
        // A new filter restarts the feed at page 1 from the top.
        zan = type;
        dynamicPage = 1;
        rvDynamic.scrollToPosition(0);
        requestDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RecommendedModel.Data.Recommended recommended) {
        // The posted item itself is not read. Any Recommended event reloads the row at the current
        // recommendPage.
        requestRecommended();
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
        // The footer closes after 2000 ms, and the page moves forward. If the request fails,
        // onError moves it back.
        refreshLayout.finishLoadMore(2000);
        dynamicPage += 1;
        requestDynamic();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Refresh reloads only the feed; the recommended row keeps its page.
        dynamicPage = 1;
        requestDynamic();
    }
}
