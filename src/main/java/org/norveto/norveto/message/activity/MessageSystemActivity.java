/*
 * Shows system notifications as a paged list with pull-to-refresh. onCreate registers
 * MessageSystemModel.Data.DataBean rows with a MultiTypeAdapter and loads page 1. Pull-to-refresh
 * sets the page back to 1, load-more raises it, and both fetch through request() and
 * MessageDataSource.getMessageSystem. Each reply is checked against the page it asked for and the
 * current page field: stale later pages are dropped, page 1 replaces the rows, later pages append,
 * and an empty or failed later page undoes the raise.
 */
package org.norveto.norveto.message.activity;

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
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageSystemModel;
import org.norveto.norveto.message.viewbinder.MessageSystemViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/message/system/page")
public class MessageSystemActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Current page, starting at 1. It is shared by onLoadMore, onRefresh and the request
     * callbacks.
     */
    private int page = 1;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_message_system;
    }

    @Override
    public String toolTitle() {
        return "系统通知";
    }

    MultiTypeAdapter adapter;

    @BindView(R.id.rv_container)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first because it builds the adapter that the reply is added to.
        init();
        request();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MultiTypeAdapter<>(this);
        adapter.register(MessageSystemModel.Data.DataBean.class, new MessageSystemViewBinding());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void request() {
        // Frozen page number for this call, so the callback can tell whether page has moved since.
        final int requestPage = page;
        MessageDataSource.getMessageSystem(requestPage, new DataSourceCallBack<MessageSystemModel>() {
            @Override
            public void onSuccess(MessageSystemModel systemModel) {
                // A later page that arrives after a refresh started is dropped.
                if (requestPage > page) {
                    return;
                }
                // No rows on a later page ends the list: page steps back so the same page is asked
                // for on the next load-more. For example, a request for 2 that comes back empty
                // sets page to 1.
                if (systemModel.data.getData().size() == 0 && requestPage != 1) {
                    page--;
                    return;
                }
                // The first page clears existing rows so a refresh does not duplicate them, and
                // later pages append.
                if (requestPage == 1) {
                    adapter.clear();
                }
                adapter.addAll(systemModel.data.getData());
            }

            @Override
            public void onError(MessageSystemModel model) {
                // Decrements only when page still equals the failed request, so a refresh or
                // another load in between is not undone. A failed first page leaves page at 1.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more indicator stops after 2000 ms, whether or not the reply has arrived.
        refreshLayout.finishLoadMore(2000);
        // Incremented before the call; an empty reply in onSuccess or an error rolls it back.
        page += 1;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Any later-page reply still pending now has requestPage greater than page, so onSuccess
        // ignores it.
        page = 1;
        request();

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
