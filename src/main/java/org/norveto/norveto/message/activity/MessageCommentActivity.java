/*
 * Shows comment notifications as a paged list with pull-to-refresh and load-more. onCreate wires
 * the adapter and listener, then fetches the current page. onRefresh resets page to 1 and
 * onLoadMore advances it, and both call request. Each reply is checked against the shared page
 * field and is then dropped, rolled back, used to replace the list or appended. binder() and
 * load() are the hooks a subclass overrides to reuse this paging for another kind of notice.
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

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageModel;
import org.norveto.norveto.message.viewbinder.MessageCommentViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Paged list of comment notifications; page 1 replaces the list, later pages are appended.
 */
@Route(path = "/message/comment/page")
public class MessageCommentActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Page of the latest request. It starts at 1 and is moved by onRefresh, onLoadMore and by the
     * rollbacks in request's callbacks.
     */
    private int page = 1;

    MultiTypeAdapter adapter;

    @BindView(R.id.rv_container)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_message_comment;
    }

    @Override
    public String toolTitle() {
        return "评论";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        request();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MultiTypeAdapter<>(this);
        // binder() is called here during onCreate, so a subclass override is already in place when
        // the first rows arrive.
        adapter.register(MessageModel.Data.class, binder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    protected ItemViewBinder<MessageModel.Data, ?> binder() {
        return new MessageCommentViewBinder();
    }

    protected void load(int page, DataSourceCallBack<MessageModel> callBack) {
        MessageDataSource.getMessageComment(page, callBack);
    }

    private void request() {
        // The page this call asked for, kept so its callbacks can tell whether page has moved on
        // before the reply came back.
        final int requested = page;
        load(page, new DataSourceCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) {
                // A reply for a page beyond the current one is dropped. For example, page 3 is in
                // flight and the user refreshes (page = 1), so the late page-3 rows are not
                // appended to the fresh list.
                if (requested > page) {
                    return;
                }
                // An empty later page means the end: step back so the next load-more asks again.
                if ((model.datas == null || model.datas.size() == 0) && requested != 1) {
                    page--;
                    return;
                }
                // The old rows are cleared only when the page-1 reply arrives, so the list stays
                // on screen during a refresh.
                if (requested == 1) {
                    adapter.clear();
                }
                if (model.datas != null) {
                    adapter.addAll(model.datas);
                }
            }

            @Override
            public void onError(MessageModel model) {
                ToastUtils.toastShow(model.message);
                // Only a failure of the latest non-first page steps back. If page 3 fails while
                // page is still 3, page becomes 2 and the next load-more asks for 3 again.
                if (requested == page && page != 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more animation ends after a 2000 ms delay, whether or not the reply has come.
        refreshLayout.finishLoadMore(2000);
        page += 1;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        page = 1;
        request();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
