/*
 * Shows the user's own bask posts in a two-column staggered grid, fetched page by page from
 * MineDataSource with the same page-1-replaces, later-pages-append rule as the collection lists.
 * Between onStart and onStop it listens on the default EventBus for a PersonalSingleModel DataBean
 * and confirms deletion in a dialog. If the user agrees, it asks the server to delete the post and
 * removes the row only when the server succeeds. The event type differs from the one
 * MyBaskCollectionFragment listens for, so a delete request for one list does not reach the other.
 */
package org.norveto.norveto.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import org.norveto.norveto.mine.model.PersonalSingleModel;
import org.norveto.norveto.mine.viewbinder.PersonalBaskViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class MyBaskFragment extends BaseFragment implements OnRefreshLoadMoreListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;
    /**
     * The page to ask for next; it is read again inside the response callback to drop stale
     * responses.
     */
    int page = 1 ;
    /**
     * Reused across delete requests. Its positive button is set again each time, so the listener
     * always holds the item from the latest event.
     */
    private AlertDialog.Builder builder;


    public static MyBaskFragment newInstance(){
        return new MyBaskFragment();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_collection;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        init();
    }

    private void init() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(getContext());
        // Only PersonalSingleModel DataBean items are registered, so every item added must be of
        // that type.
        adapter.register(PersonalSingleModel.Data.DataBean.class,new
                PersonalBaskViewBinding());
        rvContainer.setAdapter(adapter);
    }


    private void request(){
        // Captured at send time so the callback can compare it with the current page.
        final int requestPage = page;
        MineDataSource.getPersonalSingleList(requestPage, new DataSourceCallBack<PersonalSingleModel>() {
            @Override
            public void onSuccess(PersonalSingleModel model) {
                // A later page that arrives after a reload started is dropped.
                if (requestPage > page) {
                    return;
                }
                // An empty later page means the end was reached. page goes back, for example from
                // 5 to 4, and the next load-more asks for page 5 again.
                if (model.data.getData().size() == 0 && requestPage != 1){
                    page--;
                    return;
                }
                // Page 1 replaces the list; any other page appends to it.
                if (requestPage == 1){
                    adapter.clear();
                }
                adapter.addAll(model.data.getData());
            }

            @Override
            public void onError(PersonalSingleModel model) {
                // Only a toast; page keeps whatever value it had when the request was sent.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSingle(final PersonalSingleModel.Data.DataBean item){

        // The event is delivered on the main thread, so the dialog can be built directly.
        // getActivity must be non-null, so the fragment must be attached.
        if (builder == null) builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("删除晒单后没法复原的哦")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is passed on and its index is looked up only after the server
                        // replies.
                        deleteSingle(item.getId(), item);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",null);
        // A new dialog is created from the builder on each event.
        builder.create().show();
    }

    //删除晒单
    private  void deleteSingle(String id, final PersonalSingleModel.Data.DataBean item){
        // The private overload does the server call; the public one with the same name only
        // handles the event and shows the dialog.
        MineDataSource.deletePersonalSingle(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A negative position means the item is no longer in the adapter, for example
                // after a reload, and then nothing is removed.
                int position = adapter.getPositionForItem(item);
                if (position >= 0) {
                    adapter.remove(position);
                }
            }

            @Override
            public void onError(BaseResponse response) {
                // The row is kept and only the server's message is shown.
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //注册EventBus
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while started. EventBus throws if this subscriber registers
        // again without unregistering first.
        EventBus.getDefault().register(this);
    }

    //消除EventBus
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume.
        page = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The load-more indicator closes after 2000 ms regardless of when the response comes,
        // since onFinish is empty.
        refreshlayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // page returns to 1 so the response clears and refills the list, and any slower later-page
        // response is ignored.
        refreshlayout.finishRefresh(2000);
        page = 1;
        request();
    }
}
