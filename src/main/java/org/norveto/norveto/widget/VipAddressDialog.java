/*
 * Lists the user's addresses in a bottom dialog, lets one be chosen, and on confirm opens the
 * payment page with the order number, the price and the chosen address id. onCreate builds the
 * list and the buttons once. onStart runs on every show, requests the address list again and
 * refills the adapter. The chosen id lives only in this dialog and nothing resets it on dismiss,
 * so it carries over to the next show.
 */
package org.norveto.norveto.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.viewbinder.VipAddressViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

/**
 * Picks the address the membership gift is sent to, then opens the membership payment with it.
 * The address list reloads each time the dialog is shown.
 */
public class VipAddressDialog extends Dialog {

    private final Context context;
    /**
     * Created in onCreate and used by the callback started in onStart; Dialog runs onCreate before
     * its first onStart.
     */
    private MultiTypeAdapter adapter;
    /**
     * Set through setData and passed to the payment page as it is when confirm is tapped.
     */
    private String price;
    private String orderNo;
    /**
     * 0 until a row is tapped.
     */
    private int addressId;

    public VipAddressDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The order to pay once an address is chosen.
     */
    public void setData(String price, String orderNo) {
        this.price = price;
        this.orderNo = orderNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_address);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rvContainer = findViewById(R.id.rv_container);
        rvContainer.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MultiTypeAdapter(context);
        VipAddressViewBinder binder = new VipAddressViewBinder();
        // Stores the id the binder reports for the tapped row; confirm checks this field.
        binder.setItemClickListener(id -> {
            addressId = id;
            // Rebinding clears the mark on the row chosen before.
            adapter.notifyDataSetChanged();
        });
        adapter.register(AddressModel.Data.class, binder);
        rvContainer.setAdapter(adapter);

        findViewById(R.id.rl_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_add_address).setOnClickListener(v -> {
            // Closed so that showing it again after adding reloads the list.
            dismiss();
            // Opens the address editor in create mode, using the CREATE constant from that
            // activity.
            ARouter.getInstance().build("/mine/address/edit/page")
                    .withInt("type", AddressEditActivity.CREATE)
                    .navigation(context);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // A zero id means no row has been tapped yet, so confirm stops with a toast and leaves
            // the dialog open.
            if (addressId == 0) {
                ToastUtils.toastShow("请选择收货地址");
                return;
            }
            dismiss();
            // Closes this dialog, then hands the order number, the price, a flag marking a
            // membership payment and the chosen id to the payment page.
            ARouter.getInstance().build("/mine/pay/page")
                    .withString("batch_no", orderNo)
                    .withString("price", price)
                    .withBoolean("is_from_vip", true)
                    .withInt("addressId", addressId)
                    .navigation(context);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        MineDataSource.getAddressList(new DataSourceCallBack<AddressListModel>() {
            @Override
            public void onSuccess(AddressListModel model) {
                // Cleared only on success, so an error leaves the rows from the previous load in
                // place.
                adapter.clear();
                // A null model or a null list leaves the list empty instead of failing on addAll.
                if (model == null || model.dataList == null) return;
                adapter.addAll(model.dataList);
            }

            @Override
            public void onError(AddressListModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
                // Refreshes the rows once, after the callbacks above have changed the adapter's
                // items.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
