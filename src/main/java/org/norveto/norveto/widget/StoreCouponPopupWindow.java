/*
 * Shows one store's coupons in a bottom popup that covers three fifths of the display height, and
 * dims the host activity window while it is open. show() clears the list, requests the coupons for
 * the current storeId and displays the popup right away. Rows appear when the request returns, and
 * the empty label shows on failure or when nothing came back. dismiss() restores the window alpha,
 * so every way of closing the popup, including the close button, undoes the dimming.
 */
package org.norveto.norveto.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.StoreCouponModel;
import org.norveto.norveto.shop.viewbinder.CouponViewBinder;

/**
 * Bottom popup listing one store's coupons; each row claims its coupon (CouponViewBinder).
 * Call setStoreId before every show().
 */
public class StoreCouponPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View view;
    private final TextView tvEmpty;
    private final MultiTypeAdapter adapter;
    /**
     * Read by show(); it is null until setStoreId has been called.
     */
    private String storeId;

    public StoreCouponPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with no parent, because the popup supplies the container when setContentView
        // attaches it.
        view = LayoutInflater.from(activity).inflate(R.layout.popup_store_coupon, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.rl_close).setOnClickListener(v -> dismiss());

        adapter = new MultiTypeAdapter<>(activity);
        adapter.register(StoreCouponModel.Data.class, new CouponViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Three fifths of the display height, in integer pixels; for example, 1920 px gives 1152
        // px.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        // With focusable and outside-touchable both set, the back key or a touch outside closes
        // the popup through the overridden dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void show() {
        // Cleared first, so reopening for another store never shows the previous store's coupons
        // while the new request is in flight.
        adapter.clear();
        tvEmpty.setVisibility(View.GONE);
        ShopDataSource.getStoreCouponList(storeId, new DataSourceCallBack<StoreCouponModel>() {
            @Override
            public void onSuccess(StoreCouponModel model) {
                if (model.data != null) {
                    adapter.addAll(model.data);
                }
                // The adapter's items are checked rather than model.data, so a null list and an
                // empty list both show the empty label.
                tvEmpty.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(StoreCouponModel model) {
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
            }
        });
        // Halves the host window's alpha while the popup is up; dismiss sets it back to 1.
        setBackgroundAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
