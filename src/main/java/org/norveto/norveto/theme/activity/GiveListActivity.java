/*
 * Shows a paged list of the entries HomeDataSource.giveList returns for dynamicId, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. A single page counter is shared by both
 * gestures and by the request callbacks. Each request remembers the page it asked for, so late or
 * failed responses can be matched against the current counter before they change the list.
 */
package org.norveto.norveto.theme.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.viewbinder.GiveListViewBinder;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/theme/give/detail")
public class GiveListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_container)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MultiTypeAdapter adapter;
    @Autowired(name = "dynamicId")
    String dynamicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        request();

    }

    /**
     * The next page to request; starts at 1 so the first request in onCreate fetches the first
     * page.
     */
    private int page = 1;

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MultiTypeAdapter(this);
        adapter.register(GiveModel.Data.ListBean.class, new GiveListViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void request() {
        // Captured so the callbacks can tell which page this response answers, even after page has
        // moved on.
        final int requestPage = page;
        HomeDataSource.giveList(dynamicId, requestPage, new DataSourceCallBack<GiveModel>() {
            @Override
            public void onSuccess(GiveModel giveModel) {
                // A later page that arrives after a refresh started is dropped.
                if (requestPage > page) {
                    return;
                }
                // An empty later page means the list has ended; stepping page back makes the next
                // load-more ask for the same page again.
                if (giveModel.data.getList().size() == 0 && requestPage != 1) {
                    page--;
                    return;
                }
                // Page 1 replaces the list, so a refresh does not append onto old rows.
                if (requestPage == 1) {
                    adapter.clear();
                }
                adapter.addAll(giveModel.data.getList());
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(GiveModel giveModel) {
                // Rewinds only if page still equals the failed page. Example: page 3 fails with
                // page at 3, so page returns to 2. If a refresh already reset page to 1, it stays
                // at 1.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.toastShow(giveModel.message);
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The indicator closes after 2000 ms whatever the response, and request errors raise
        // a toast and step the page back.
        refreshLayout.finishLoadMore(2000);
        page++;
        request();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page before requesting makes the response take the clear-and-replace path.
        refreshLayout.finishRefresh(2000);
        page = 1;
        request();

    }

    @Override
    public int layoutResId() {
        return R.layout.activity_give_list;
    }

    @Override
    public String toolTitle() {
        return "打赏TA的人";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
