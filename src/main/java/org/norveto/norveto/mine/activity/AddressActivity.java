/*
 * Lists the user's shipping addresses in a RecyclerView and switches between that list and an
 * empty-state panel. init builds the adapter and then calls request to fetch the list. The fetch
 * callbacks fill the adapter, choose which panel is visible, and onFinish refreshes the list.
 * Adding an address opens the edit page for a result. onActivityResult refetches the whole list
 * after a create or an edit, and removes a single row in place after a delete.
 */
package org.norveto.norveto.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.viewbinder.AddressCellViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;

@Route(path = "/mine/address/page")
public class AddressActivity extends BaseActivity {
    /**
     * Shared by addAddress and onActivityResult; results that arrive with any other request code
     * are ignored here.
     */
    public static final int REQUEST_CODE = 11;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.address_container)
    RelativeLayout addressContainer;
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * The header button and the empty-state button both open the editor in create mode.
     */
    @OnClick({R.id.tv_add_address, R.id.tv_create_address})
    void addAddress() {
        ARouter.getInstance().build("/mine/address/edit/page")
                .withInt("type", AddressEditActivity.CREATE)
                .navigation(this, REQUEST_CODE);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_address;
    }

    private void init() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter(this);
        // Every AddressModel.Data item in the adapter is drawn by AddressCellViewBinder.
        adapter.register(AddressModel.Data.class, new AddressCellViewBinder());
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        // The adapter is attached before request runs, because the fetch callbacks write into it.
        request();
    }

    @Override
    public String toolTitle() {
        return "收货地址";
    }


    private void request() {
        MineDataSource.getAddressList(new DataSourceCallBack<AddressListModel>() {
            @Override
            public void onSuccess(AddressListModel model) {
                // A null or empty list is handled like an error: the empty panel is shown and the
                // adapter keeps whatever rows it already held.
                if (model.dataList != null && model.dataList.size() > 0) {
                    // Clearing first makes a refetch replace the rows instead of appending
                    // duplicates.
                    adapter.clear();
                    adapter.addAll(model.dataList);
                    rlNoAddress.setVisibility(View.GONE);
                    addressContainer.setVisibility(View.VISIBLE);
                } else {
                    rlNoAddress.setVisibility(View.VISIBLE);
                    addressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(AddressListModel model) {
                rlNoAddress.setVisibility(View.VISIBLE);
                addressContainer.setVisibility(View.GONE);

            }

            @Override
            public void onFinish() {
                // Redraws the list once the fetch completes, after whichever branch above ran.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The editor reports what it did through the result code, which is compared against
            // its mode constants.
            if (resultCode == AddressEditActivity.CREATE) {
                // 添加收货地址成功
                request();
            } else if (resultCode == AddressEditActivity.EDIT) {
                // 编辑收货地址成功
                request();
            } else if (resultCode == AddressEditActivity.DELETE) {
                // A delete is applied locally without refetching. pos, which defaults to 0, is the
                // row index sent back by the editor; removing index 2 from three rows leaves two
                // rows and animates only that one.
                int pos = data.getIntExtra("pos", 0);
                adapter.getData().remove(pos);
                adapter.notifyItemRemoved(pos);
                // Once the last row is removed, the empty panel replaces the list.
                if (adapter.getItems().size() <= 0) {
                    rlNoAddress.setVisibility(View.VISIBLE);
                    addressContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
