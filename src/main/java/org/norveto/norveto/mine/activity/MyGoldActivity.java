/*
 * Shows a paged list of gold records that the user can refresh from the top or extend from the
 * bottom. The page field holds the page to fetch: onRefresh resets it to 1 and onLoadMore raises
 * it, and both then call request. The request callback clears the list for page 1, appends rows
 * for later pages, and steps page back when a later page comes back empty. The adapter draws each
 * GoldModel.Data row with GoldViewBinder.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.GoldModel;
import org.norveto.norveto.mine.viewbinder.GoldViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/gold/page")
public class MyGoldActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    /**
     * One-based; a result for page 1 replaces the whole list instead of appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        request();
    }

    private void init() {
        // The activity itself handles both the pull-to-refresh and the load-more gestures.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MultiTypeAdapter(this);
        // Only GoldModel.Data rows are registered, which matches what request adds.
        adapter.register(GoldModel.Data.class, new GoldViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void request() {
        // Captured so the callback knows which page it answered, even if page changes while the
        // request is in flight.
        final int requestedPage = page;
        MineDataSource.getMineGold(requestedPage, new DataSourceCallBack<GoldModel>() {
            @Override
            public void onSuccess(GoldModel goldModel) {
                // A refresh started after this request, so this later page no longer applies.
                if (requestedPage > page) {
                    return;
                }
                //没有数据
                if (goldModel.data.size() == 0 && requestedPage != 1) {
                    // Example: load more moves page from 2 to 3 and page 3 comes back empty, so
                    // page returns to 2 and the next load more asks for page 3 again.
                    page--;
                    return;
                }

                if (requestedPage == 1) {
                    adapter.clear();
                }

                // For page 1 this refills the cleared list; for later pages it appends after the
                // rows already shown.
                adapter.addAll(goldModel.data);
            }

            @Override
            public void onError(GoldModel o) {
                // The server message is shown as a toast, and the list is left as it was.
                ToastUtils.toastShow(o.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_gold;
    }

    @Override
    public String toolTitle() {
        return "猩金币";
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the loading indicator after 2000 ms, whether or not the request has returned by
        // then.
        refreshLayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Resetting before the request makes its response clear the list, and makes any older
        // later-page response fail the requestedPage > page check.
        page = 1;
        request();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
