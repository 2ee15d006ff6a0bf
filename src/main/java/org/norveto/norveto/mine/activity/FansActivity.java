/*
 * Lists fans in a vertical RecyclerView. init attaches a MultiTypeAdapter that draws
 * FollowOrFansModel.Data rows with FansItemViewBinder and then asks MineDataSource.getFans for the
 * list. onSuccess appends the returned entries and onFinish redraws.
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
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.mine.viewbinder.FansItemViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 粉丝
 */
@Route(path = "/mine/fans/page")
public class FansActivity extends BaseActivity {
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    LinearLayoutManager layoutManager;
    MultiTypeAdapter adapter;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        adapter = new MultiTypeAdapter<>(this);

        layoutManager = new LinearLayoutManager(FansActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);

        rvContainer.setAdapter(adapter);
        // The binder is registered before the request starts, so it is in place when the entries
        // arrive.
        adapter.register(FollowOrFansModel.Data.class,new FansItemViewBinder());

        MineDataSource.getFans(new DataSourceCallBack<FollowOrFansModel>() {
            @Override
            public void onSuccess(FollowOrFansModel data) {
                // A null reply or a null datas list leaves the adapter empty; otherwise every
                // entry is appended in the order of the reply.
                if(data!=null && data.datas!=null){
                    adapter.addAll(data.datas);
                }
            }

            @Override
            public void onError(FollowOrFansModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {
                // Redraws the list once the request ends, showing whatever onSuccess appended.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Dark status bar text keeps the icons readable against the white status bar colour.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_fans;
    }

    @Override
    public String toolTitle() {
        return "粉丝";
    }
}
