/*
 * Shows one order's details as a vertical list of two rows. The first row is the order itself,
 * drawn by one of five binders chosen from its status. The second row is the delivery address,
 * with the logistics number and the creation time copied onto it. init registers the binders, sets
 * up the list and then fetches the order by orderNo, so orderNo must be filled from the "order_no"
 * extra before onCreate calls init. onFinish redraws the list after either result.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.viewbinder.OrderType1ViewBinder;
import org.norveto.norveto.mine.viewbinder.OrderType2ViewBinder;
import org.norveto.norveto.mine.viewbinder.OrderType3ViewBinder;
import org.norveto.norveto.mine.viewbinder.OrderType4ViewBinder;
import org.norveto.norveto.mine.viewbinder.OrderType5ViewBinder;
import org.norveto.norveto.mine.viewbinder.ReceiptAndEmsViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.OrderDetailModel;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/order/detail/page")
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    MultiTypeAdapter adapter;

    @Autowired(name = "order_no")
    String orderNo;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        adapter = new MultiTypeAdapter(this);
        // Every binder that the linker below can return must appear in this to(...) list.
        adapter.register(OrderModel.Data.class)
        .to(new OrderType1ViewBinder(),new OrderType3ViewBinder(),new OrderType4ViewBinder(),
                new OrderType5ViewBinder(),new OrderType2ViewBinder())
        .withClassLinker((position, orderInfo) -> {
            OrderModel.Data data = (OrderModel.Data) orderInfo;
            // The checks run in order and match substrings, so the first match wins. For example,
            // a status of "SHIPPED" picks OrderType3ViewBinder, and a status matching none of the
            // four picks OrderType2ViewBinder.
            if (data.status.contains("CREATED"))
                return OrderType1ViewBinder.class;
            else if (data.status.contains("SHIPPED"))
                return OrderType3ViewBinder.class;
            else if (data.status.contains("PAYED"))
                return OrderType4ViewBinder.class;
            else if (data.status.contains("RECEIVED"))
                return OrderType5ViewBinder.class;
            else
                return OrderType2ViewBinder.class;
        });

        // Address rows get their own binder, which draws the second row.
        adapter.register(AddressModel.Data.class,new ReceiptAndEmsViewBinder());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);

        // The list stays empty if the response or its data is null.
        ShopDataSource.getOrderDetail(orderNo, new DataSourceCallBack<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel orderDetailModel) {
                if (orderDetailModel == null || orderDetailModel.data == null)
                    return;

                //第一行数据
                adapter.add(orderDetailModel.data);
                //第二行数据
                orderDetailModel.data.address.orderNum = orderDetailModel.data.logisticNo;
                orderDetailModel.data.address.createdAt = orderDetailModel.data.createAt;
                adapter.add(orderDetailModel.data.address);

            }

            @Override
            public void onError(OrderDetailModel o) {
                // Shows the server message as a toast; no rows are added.
                ToastUtils.toastShow(o.message);
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the list redraws whatever rows were added.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
