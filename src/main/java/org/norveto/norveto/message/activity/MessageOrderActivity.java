/*
 * Shows order notifications as a paged list with pull-to-refresh. onCreate attaches a
 * MultiTypeAdapter for MessageOrderModel.Data.DataBean rows and loads page 1. Refresh resets the
 * page to 1 and load-more advances it, and both call request(), which fetches that page from
 * MessageDataSource. In the callbacks, the page that was asked for is compared with the current
 * page field to drop stale replies, replace the list on page 1, append later pages, and undo the
 * advance when a later page comes back empty or fails.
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
import org.norveto.norveto.message.model.MessageOrderModel;
import org.norveto.norveto.message.viewbinder.MessageOrderViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/message/order/page")
public class MessageOrderActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Next page to fetch, starting at 1. onLoadMore and onRefresh change it, and the request
     * callbacks can step it back.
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
        return R.layout.activity_message_order;
    }

    @Override
    public String toolTitle() {
        return "订单通知";
    }

    MultiTypeAdapter adapter;

    @BindView(R.id.rv_container)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs first because it creates the adapter that the request callback fills.
        init();
        request();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MultiTypeAdapter<>(this);
        adapter.register(MessageOrderModel.Data.DataBean.class, new MessageOrderViewBinding());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void request() {
        // Frozen copy of the page at call time, so the callback knows which page its reply belongs
        // to even if page changes while the request is in flight.
        final int requestPage = page;
        MessageDataSource.getMessageOrder(requestPage, new DataSourceCallBack<MessageOrderModel>() {
            @Override
            public void onSuccess(MessageOrderModel orderModel) {
                // A later page that arrives after a refresh started is dropped.
                if (requestPage > page) {
                    return;
                }
                // An empty later page means there are no more rows, so page steps back and the
                // next load-more asks again. For example, page 3 comes back empty, page drops to
                // 2, and the next load-more requests 3 again.
                if (orderModel.data.getData().size() == 0 && requestPage != 1) {
                    page--;
                    return;
                }
                // Page 1 replaces the current rows, so a refresh discards old items, while later
                // pages are appended.
                if (requestPage == 1) {
                    adapter.clear();
                }
                adapter.addAll(orderModel.data.getData());
            }

            @Override
            public void onError(MessageOrderModel model) {
                // The rollback happens only if nothing has moved page since this request started.
                // A failed page 1 never decrements. For example, page 2 fails while page is still
                // 2, so page goes back to 1.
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
        // The loading indicator is closed after a 2000 ms delay, without waiting for the reply.
        refreshLayout.finishLoadMore(2000);
        // The page is advanced before the fetch, so request() reads the new value, and the
        // callbacks undo it on an empty reply or an error.
        page += 1;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Resetting to 1 makes any later-page reply still in flight stale, so its onSuccess
        // returns early.
        page = 1;
        request();

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
