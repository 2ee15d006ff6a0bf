/*
 * Shows the user's collected items in a vertical list, driven by a MultiTypeAdapter that has one
 * binder, for CollectListModel.Data rows. onCreate builds the layout manager and adapter once and
 * relies on super.onCreate having already bound rvContainer. onResume fetches the collection from
 * MineDataSource each time the screen comes back. On success it replaces the adapter's contents,
 * and on error it shows the server's message as a toast.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.mine.viewbinder.CollectItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Collected goods, articles and experiences in one list; each row can cancel its collection.
 */
@Route(path = "/mine/collect/page")
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    /**
     * Created in onCreate and used by the callback in onResume, which the lifecycle always runs
     * afterwards.
     */
    MultiTypeAdapter adapter;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(this);
        // Only CollectListModel.Data is registered, so every item added from data.datas must be of
        // that class for the adapter to find a binder.
        adapter.register(CollectListModel.Data.class, new CollectItemViewBinder());
        rvContainer.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a collection cancelled on a detail page disappears here.
        MineDataSource.getCollectItems(new DataSourceCallBack<CollectListModel>() {
            @Override
            public void onSuccess(CollectListModel data) {
                // The list is cleared before the null check, so a response without datas leaves an
                // empty list rather than the previous rows.
                adapter.clear();
                if (data == null || data.datas == null) return;
                adapter.addAll(data.datas);
            }

            @Override
            public void onError(CollectListModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {
                // Runs after success or error and forces a full redraw of whatever the adapter now
                // holds.
                adapter.notifyDataSetChanged();
            }
        }, "GOODS", "ARTICLE", "EXP");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons are applied on top of the bar settings from the base class.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public String toolTitle() {
        return "我的收藏";
    }
}
