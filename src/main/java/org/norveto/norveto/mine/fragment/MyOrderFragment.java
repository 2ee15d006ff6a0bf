/*
 * Shows one tab of the user's orders, chosen by an index that newInstance stores in the arguments.
 * The index becomes a status category in request, and the list is fetched again on every resume. A
 * successful answer replaces the whole list. onViewCreated reads the index, builds the
 * RecyclerView in init, and then calls register. register maps the single order class to six
 * binders through a class linker that picks one binder per order by its status text.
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
import org.norveto.norveto.mine.OrderItemDecoration;
import org.norveto.norveto.mine.viewbinder.OrderTypeFinishedViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingDeliverViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingPaymentViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingReceiptViewBinder;
import org.norveto.norveto.mine.viewbinder.PendingShareViewBinder;
import org.norveto.norveto.mine.viewbinder.RetiringViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 我的订单页面
 */

public class MyOrderFragment extends BaseFragment {
    /**
     * Tab index from the arguments: 0 sends an empty category, 1 sends "CREATED", 2 sends "PAYED",
     * and every other value sends "SHIPPED".
     */
    private int index;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;
    /**
     * Kept as a field and attached to the RecyclerView in init.
     */
    LinearLayoutManager layoutManager;

    public static MyOrderFragment newInstance(int index) {

        Bundle args = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before request can run, since request builds the category from it.
        index = getArguments().getInt("index");
        init();
        register();
    }

    private void request() {
        String category = "";
        // Example: index 5 reaches default and requests "SHIPPED", the same as index 3.
        switch (index) {
            case 0:
                category = "";
                break;
            case 1:
                category = "CREATED";
                break;
            case 2:
                category = "PAYED";
                break;
            default:
                category = "SHIPPED";
        }
        ShopDataSource.getOrderList(category, new DataSourceCallBack<OrderModel>() {
            @Override
            public void onSuccess(OrderModel data) {
                // A null answer, or one without datas, returns early and keeps the previous list.
                if (data == null || data.datas == null) {
                    return;
                }
                // Clearing before addAll makes each answer replace the list instead of adding to
                // it.
                adapter.clear();
                adapter.addAll(data.datas);
            }

            @Override
            public void onError(OrderModel errorData) {
                // errorData is checked for null before its message is read.
                if (errorData != null)
                    ToastUtils.toastShow(errorData.message);
            }

            @Override
            public void onFinish() {
                // Redraws every row when the callback finishes.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void init() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MultiTypeAdapter(getContext());
        // Added once per view creation, in the same place the adapter is set.
        rvContainer.addItemDecoration(new OrderItemDecoration());
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
    }

    private void register() {
            // One item class is linked to six binders; the linker below picks one binder for each
            // item.
            adapter.register(OrderModel.Data.class)
                    .to(new PendingPaymentViewBinder(),
                            new PendingDeliverViewBinder(),
                            new PendingReceiptViewBinder(),
                            new PendingShareViewBinder(),
                            new RetiringViewBinder(),
                            new OrderTypeFinishedViewBinder())
                    .withClassLinker((position, item) -> {
                        // Checks run in order and match on substrings, so the first match wins.
                        // Example: "PAYED" picks PendingDeliverViewBinder, and a status matching
                        // none of the five goes to OrderTypeFinishedViewBinder.
                        OrderModel.Data data = (OrderModel.Data) item;
                        if (data.status.contains("CREATED")) {
                            return PendingPaymentViewBinder.class;
                        } else if (data.status.contains("PAYED")) {
                            return PendingDeliverViewBinder.class;
                        } else if (data.status.contains("SHIPPED")) {
                            return PendingReceiptViewBinder.class;
                        } else if (data.status.contains("RECEIVED")) {
                            return PendingShareViewBinder.class;
                        } else if (data.status.contains("RETURNING")) {
                            return RetiringViewBinder.class;
                        } else {
                            return OrderTypeFinishedViewBinder.class;
                        }
                    });
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so returning to the tab reloads and replaces its orders.
        request();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_order;
    }
}
