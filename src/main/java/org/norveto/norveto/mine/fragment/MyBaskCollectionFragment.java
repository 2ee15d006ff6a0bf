/*
 * Shows the user's collected items in the "EXP" category in a two-column staggered grid. It pages
 * the same way as the article collection list: resume and refresh load page 1 and replace the
 * list, while load-more appends the next page. Between onStart and onStop it listens on the
 * default EventBus for a PersonalArticleModel DataBean and asks the user to confirm deleting it.
 * On confirmation it deletes that collection entry on the server and removes its row only after
 * the server succeeds. Events posted while the fragment is stopped are not received here.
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
import org.norveto.norveto.mine.model.PersonalArticleModel;
import org.norveto.norveto.mine.viewbinder.PersonalBaskCollectionViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class MyBaskCollectionFragment extends BaseFragment implements OnRefreshLoadMoreListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;
    int page = 1 ;
    /**
     * Created on the first delete request and reused. Message and buttons are set again before
     * every show, so the positive listener always captures the current item.
     */
    private AlertDialog.Builder builder;


    public static MyBaskCollectionFragment newInstance(){
        return new MyBaskCollectionFragment();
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
        // Two columns with vertical scrolling; items are laid out in a staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(getContext());
        adapter.register(PersonalArticleModel.Data.DataBean.class,new
                PersonalBaskCollectionViewBinding());
        rvContainer.setAdapter(adapter);
    }


    private void request(){
        // Captured so the callback can tell which page this response belongs to after page has
        // moved on.
        final int requestPage = page;
        MineDataSource.getPersonalArticleCollectionList(requestPage, "EXP", new DataSourceCallBack<PersonalArticleModel>() {
            @Override
            public void onSuccess(PersonalArticleModel model) {
                // A later page that arrives after a reload started is dropped.
                if (requestPage > page) {
                    return;
                }
                // An empty later page steps page back, for example from 3 to 2, so the next
                // load-more retries page 3. An empty page 1 still clears the list.
                if (model.data.getData().size() == 0 && requestPage != 1){
                    page--;
                    return;
                }
                // Only page 1 clears the adapter; later pages append.
                if (requestPage == 1){
                    adapter.clear();
                }
                adapter.addAll(model.data.getData());
            }

            @Override
            public void onError(PersonalArticleModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSingle(final PersonalArticleModel.Data.DataBean item){

        // ThreadMode.MAIN delivers the event on the main thread, so the dialog can be built here.
        // The builder uses getActivity, so the fragment must be attached when an event arrives.
        if (builder == null) builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("删除晒单后没法复原的哦")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is looked up once the server answers, so the row removed
                        // is the one holding this item.
                        deleteSingle(item.getId(), item);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",null);
        // create builds a new dialog from the builder's current settings each time, so an earlier
        // dialog is not reused.
        builder.create().show();
    }

    //删除收藏
    private  void deleteSingle(String id, final PersonalArticleModel.Data.DataBean item){
        // This private overload sends the delete to the server; the public overload with the same
        // name is the event handler that asks for confirmation.
        MineDataSource.deletePersonalArticleCollection(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The item is looked up again because a reload may have changed the list while the
                // request was out. A negative result means the item is no longer shown, for
                // example after a page-1 reload without it, and then nothing is removed.
                int position = adapter.getPositionForItem(item);
                if (position >= 0) {
                    adapter.remove(position);
                }
            }

            @Override
            public void onError(BaseResponse response) {
                // On failure the row stays and only the server's message is shown.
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
        // EventBus throws if the same subscriber registers twice, so registration is paired with
        // unregistration in onStop.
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
        // Every resume starts again from page 1, which also loads the first page.
        page = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The load-more indicator closes after a fixed 2000 ms, since onFinish does nothing.
        refreshlayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting page to 1 makes the response replace the list; any later-page response still
        // in flight is then dropped.
        refreshlayout.finishRefresh(2000);
        page = 1;
        request();
    }
}
