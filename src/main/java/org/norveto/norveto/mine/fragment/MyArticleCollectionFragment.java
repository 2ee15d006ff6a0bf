/*
 * Shows the user's collected articles in a vertical list with pull-to-refresh and load-more,
 * fetching pages from MineDataSource with the category "ARTICLE". onViewCreated sets this fragment
 * as the refresh layout's listener and builds the adapter. onResume, onRefresh and onLoadMore each
 * set the shared page counter and call request. The response callback either replaces the list for
 * page 1 or appends a later page.
 */
package org.norveto.norveto.mine.fragment;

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

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.PersonalArticleModel;
import org.norveto.norveto.mine.viewbinder.PersonalArticleCollectionViewBinding;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class MyArticleCollectionFragment extends BaseFragment implements OnRefreshLoadMoreListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    /**
     * The page to ask for next, starting at 1. Resume, refresh and load-more change it, and the
     * response callback reads it again to judge whether a response is still wanted.
     */
    private int page = 1;
    /**
     * Created in init; the response callbacks assume init has already run.
     */
    MultiTypeAdapter adapter;


    public static MyArticleCollectionFragment newInstance(){
        return new MyArticleCollectionFragment();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_article_collection;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(getContext());
        // Only this DataBean type is registered, so every item added to the adapter must be of it.
        adapter.register(PersonalArticleModel.Data.DataBean.class,new
                PersonalArticleCollectionViewBinding());
        rvContainer.setAdapter(adapter);
    }


    private void request(){
        // page is captured when the request is sent; a later page's response that arrives after
        // a reload started is dropped.
        final int requestPage = page;
        MineDataSource.getPersonalArticleCollectionList(requestPage, "ARTICLE", new DataSourceCallBack<PersonalArticleModel>() {
            @Override
            public void onSuccess(PersonalArticleModel model) {
                if (requestPage > page){
                    return;
                }
                // An empty later page means there is nothing more. page steps back, for example
                // from 4 to 3, so the next load-more asks for page 4 again. An empty page 1 falls
                // through and empties the list.
                if (model.data.getData().size() == 0 && requestPage != 1){
                    page--;
                    return;
                }
                // Page 1 replaces the whole list; any other page is appended.
                if (requestPage == 1){
                    adapter.clear();
                }
                adapter.addAll(model.data.getData());
            }

            @Override
            public void onError(PersonalArticleModel model) {
                // Only a toast is shown. page is not stepped back here, so after a failed
                // load-more the counter stays advanced.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Reloads from the first page on every resume, which is also how the first page loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The load-more indicator is closed 2000 ms later whatever the response does, since
        // onFinish does nothing.
        refreshlayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The refresh indicator also closes after a fixed 2000 ms. Resetting page to 1 makes the
        // response replace the list.
        refreshlayout.finishRefresh(2000);
        page = 1;
        request();
    }
}
