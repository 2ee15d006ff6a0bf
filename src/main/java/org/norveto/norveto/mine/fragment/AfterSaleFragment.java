/*
 * Lists the user's after-sale requests and picks one of two row layouts from each request's
 * status. init runs from onViewCreated. It sets up a vertical list with item decoration and
 * registers both binders for the same model class through a class linker. It then attaches the
 * adapter and loads the data once; results are appended and the list is redrawn when the call
 * ends.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.OrderItemDecoration;
import org.norveto.norveto.mine.model.AfterSaleListModel;
import org.norveto.norveto.mine.viewbinder.AfterSaleFinishedViewBinder;
import org.norveto.norveto.mine.viewbinder.AfterSaleRetiringViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

public class AfterSaleFragment extends BaseFragment {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    LinearLayoutManager layoutManager;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        adapter = new MultiTypeAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);

        rvContainer.addItemDecoration(new OrderItemDecoration());

        // Rejected, completed and cancelled requests use the finished layout
        adapter.register(AfterSaleListModel.Data.class)
                .to(new AfterSaleRetiringViewBinder(),
                        new AfterSaleFinishedViewBinder())
                .withClassLinker((position, data) -> {
                    AfterSaleListModel.Data item = (AfterSaleListModel.Data) data;
                    if (TextUtils.equals(item.status, "REJECTED") || TextUtils.equals(item.status, "COMPLETED") || TextUtils.equals(item.status, "CANCEL")) {
                        return AfterSaleFinishedViewBinder.class;
                    } else {
                        return AfterSaleRetiringViewBinder.class;
                    }
                });

        // Attached only after registration, so the adapter knows both binders before any row is
        // bound.
        rvContainer.setAdapter(adapter);

        MineDataSource.getAfterSale(new DataSourceCallBack<AfterSaleListModel>() {
            @Override
            public void onSuccess(AfterSaleListModel data) {

                // A null response or list leaves the adapter empty; onFinish still notifies, so
                // the list redraws either way.
                if (data == null || data.datas == null)
                    return;

                // No clear is needed: init creates a new adapter for each view, and this load runs
                // once per view.
                adapter.addAll(data.datas);
            }

            @Override
            public void onError(AfterSaleListModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so rows added in onSuccess appear only once this
                // notify is called.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_order;
    }

}
