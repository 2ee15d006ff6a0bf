/*
 * Shows a vertical list of discount entries for one integer flag, which newInstance stores in the
 * arguments and onViewCreated reads back. onViewCreated then calls init, which sets up the
 * RecyclerView and adapter and sends the single request. The request runs again each time the view
 * is created, into a new adapter. When the flag is 0, every returned entry is marked with
 * setState(true) before it is added; any other flag adds the entries unchanged.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.MyDiscountModel;
import org.norveto.norveto.mine.viewbinder.MyDiscountViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 我的优惠券
 */
public class MyDiscountFragment extends BaseFragment {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;
    /**
     * Comes only from the "flag" argument; it selects what getMyDiscount returns and whether
     * entries get setState(true).
     */
    private int flag;

    public static MyDiscountFragment newInstance(int flag) {

        Bundle args = new Bundle();
        MyDiscountFragment fragment = new MyDiscountFragment();
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before init(), because request() sends this value to the server.
        flag = getArguments().getInt("flag");
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContainer.setLayoutManager(manager);
        adapter = new MultiTypeAdapter(getContext());
        // The binder for MyDiscountModel.Data must be registered before onSuccess adds items, or
        // the adapter has no view type for them.
        adapter.register(MyDiscountModel.Data.class, new MyDiscountViewBinder());
        rvContainer.setAdapter(adapter);
        request();
    }

    private void request() {
        MineDataSource.getMyDiscount(flag, new DataSourceCallBack<MyDiscountModel>() {
            @Override
            public void onSuccess(MyDiscountModel data) {
                // An empty result returns early and leaves whatever the adapter already shows.
                if (data.data.size() == 0) return;
                // Example: flag 0 with three entries gives three single add calls, each after
                // setState(true); flag 1 gives one addAll of the list as returned.
                if (flag == 0) {
                    for (MyDiscountModel.Data da : data.data) {
                        da.setState(true);
                        adapter.add(da);
                    }
                } else {
                    adapter.addAll(data.data);
                }
            }

            @Override
            public void onError(MyDiscountModel errorData) {
                // Errors only show the server message; the list is not touched.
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
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_discount_mine;
    }
}
