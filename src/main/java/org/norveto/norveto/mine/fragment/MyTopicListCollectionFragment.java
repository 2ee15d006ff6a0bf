/*
 * Shows the user's collected topics as a paged list with pull-to-refresh and load-more, and
 * deletes a collected topic after a confirmation dialog. onResume, onRefresh, onLoadMore and the
 * request callbacks share the page field. Each answer is compared with the page it was requested
 * for and then appended, used to replace the list, or ignored. A DataBean event delivered on the
 * main thread while the fragment is started opens the dialog. The row is removed only after the
 * server accepts the delete. EventBus registration is limited to the span between onStart and
 * onStop.
 */
package org.norveto.norveto.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.model.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.PersonalTopicModel;
import org.norveto.norveto.mine.viewbinder.PersonalTopicCollectionViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 我的话题收藏
 */
public class MyTopicListCollectionFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MultiTypeAdapter adapter;

    /**
     * Newest requested page, starting at 1: reset by onResume and onRefresh, raised by onLoadMore,
     * and lowered when a later page returns empty.
     */
    private int page = 1;
    /**
     * Lazily created on the first delete event and reused; every event sets its message and
     * buttons afresh, so the listener holds that event's item.
     */
    private AlertDialog.Builder builder;

    public static MyTopicListCollectionFragment newInstance() {
        return new MyTopicListCollectionFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached here, but loading starts in onResume.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(getContext());
        // Registered before any request is sent, so every DataBean added later has a binder.
        adapter.register(PersonalTopicModel.Data.DataBean.class,new PersonalTopicCollectionViewBinding());
        rvContainer.setAdapter(adapter);
    }

    private void request() {
        // The page is captured at send time so the callback can compare it with page when the
        // answer arrives.
        final int requestPage = page;
        MineDataSource.getPersonalTopicCollectionList(requestPage, new DataSourceCallBack<PersonalTopicModel>() {
            @Override
            public void onSuccess(PersonalTopicModel data) {
                // A later page that arrives after a reload started is dropped.
                if (requestPage > page) {
                    return;
                }
                // Example: page 2 comes back empty, so page falls to 1 and the next load-more asks
                // for page 2 again. An empty page 1 skips this branch and empties the list.
                if (data.data.getData().size() == 0 && requestPage != 1) {
                    page--;
                    return;
                }
                // A page-1 answer replaces the list; any later page is appended.
                if (requestPage == 1) {
                    adapter.clear();
                }
                adapter.addAll(data.data.getData());
            }

            @Override
            public void onError(PersonalTopicModel errorData) {
                // Failures only show the message and leave the list unchanged.
                ToastUtils.toastShow(errorData.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 订阅主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTopicCollection(PersonalTopicModel.Data.DataBean item) {
        if (builder == null) {
            builder = new AlertDialog.Builder(getActivity());
        }
        // A null listener on the Cancel button makes it simply dismiss the dialog.
        builder.setMessage("删除话题后没法复原的哦").
                setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is looked up when the server answers, not when the event
                        // arrived.
                        deleteTopicCollection(item.getId(), item);
                    }
                }).
                setNegativeButton("取消", null);
        // Every event shows a newly created dialog.
        builder.create().show();
    }

    /**
     * 删除话题收藏
     */
    private void deleteTopicCollection(String id, PersonalTopicModel.Data.DataBean item) {
        // Deletes by id on the server; the adapter is changed only in onSuccess.
        MineDataSource.deletePersonalTopicCollection(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Found by the item itself; a negative position, for example after a refresh
                // replaced the list, leaves the list unchanged.
                int position = adapter.getPositionForItem(item);
                if (position >= 0) {
                    adapter.remove(position);
                }
            }

            @Override
            public void onError(BaseResponse errorData) {
                ToastUtils.toastShow(errorData.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts from page 1 on every resume, which clears the list first.
        page = 1;
        request();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_topic_collection;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The indicator closes 2000 ms later, not when the request answers.
        refreshLayout.finishLoadMore(2000);
        // page is raised before request() so that the request asks for the next page.
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // After this reset, answers still pending for higher pages are dropped, and this answer
        // replaces the list.
        page = 1;
        request();
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
     注册eventBus
     */
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        /*
        取消eventBus
         */
        EventBus.getDefault().unregister(this);
    }
}
