/*
 * Shows the user's withdrawal records in a vertical list beneath their total share income, with a
 * withdraw button and a back button. init runs once from onCreate and sets up the list and its
 * single row binder. request runs on every onResume and fires two independent calls: one refills
 * the list and the other sets the total text. Because request reruns on each resume, coming back
 * from the withdraw detail page refreshes both parts.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.ShareIncomeModel;
import org.norveto.norveto.mine.model.WithDrawModel;
import org.norveto.norveto.mine.viewbinder.WithDrawRecordViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/withdraw/record")
public class WithdrawalsRecordActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    LinearLayoutManager layoutManager;

    @OnClick(R.id.tv_withdraw)
    void withdraw() {
        ARouter.getInstance().build("/mine/withdraw/detail").navigation();
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Dereferences rvContainer, so the view binding must already be in place when this runs from
     * onCreate.
     */
    private void init() {
        adapter = new MultiTypeAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);


        // WithDrawModel.Data is the only registered class, so only items of that type can be added
        // to this adapter.
        adapter.register(WithDrawModel.Data.class, new WithDrawRecordViewBinder());
    }

    private void request() {
        MineDataSource.getWithDrawRecord(new DataSourceCallBack<WithDrawModel>() {
            @Override
            public void onSuccess(WithDrawModel data) {
                // A null or empty result returns early without clearing, so rows from an earlier
                // load stay visible; onFinish still notifies the adapter.
                if (data == null || data.datas == null || data.datas.size() == 0) {
                    return;
                }

                // Clearing first matters because request runs on every resume; without it, each
                // return to the screen would append the same records again.
                adapter.clear();
                adapter.addAll(data.datas);

            }

            @Override
            public void onError(WithDrawModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the list always redraws from whatever the adapter
                // holds at that point.
                adapter.notifyDataSetChanged();
            }
        });

        MineDataSource.getShareIncome(new DataSourceCallBack<ShareIncomeModel>() {
            @Override
            public void onSuccess(ShareIncomeModel data) {
                if (data == null || data.data == null) {
                    return;
                }

                // Concatenating with an empty string turns totalIncome into its text form,
                // whatever its type.
                tvPrice.setText(data.data.totalIncome + "");
            }

            @Override
            public void onError(ShareIncomeModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called here rather than in onCreate so both calls repeat each time the screen comes back
        // to the foreground.
        request();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Status bar icons switch to dark after the base setup has run.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    public String toolTitle() {
        return "我的收益";
    }
}
