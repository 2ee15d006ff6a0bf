/*
 * Fetches the label list once when the screen opens and shows it in a RecyclerView. Tapping a row
 * returns that label to the caller with result code 2 and closes the screen. Back closes it with
 * no result.
 */
package org.norveto.norveto.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.base.recyclerview.BaseRecyclerViewAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.theme.model.LabelListModel;
import org.norveto.norveto.theme.viewbinder.LabelViewBinder;

@Route(path = "/theme/label/page")
public class LabelListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        request();

    }

    private void init() {
        adapter = new MultiTypeAdapter(this);
        adapter.register(LabelListModel.Data.Label.class, new LabelViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The label goes into a Bundle under "label", and that Bundle goes into the Intent under
        // the same key, so the caller reads the Bundle extra first and then the Serializable
        // inside it.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("label", (LabelListModel.Data.Label) adapter.getItem(position));
                intent.putExtra("label", bundle);
                setResult(2, intent);
                finish();
            }
        });
    }

    private void request() {

        // Called only from onCreate, so rows are appended once and never cleared.
        ThemeDataSource.getLabelList(new DataSourceCallBack<LabelListModel>() {
            @Override
            public void onSuccess(LabelListModel labelListModel) {
                adapter.addAll(labelListModel.data.getLabelList());
            }

            @Override
            public void onError(LabelListModel labelListModel) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_label_list;
    }

    @Override
    public String toolTitle() {
        return "选择话题";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
