/*
 * Shows a store header in the cart list and reports taps through EventBus. Tapping the row flips
 * the store's isSelect flag and posts the StoreBean itself. Tapping the coupon label posts the
 * store id; the label is shown only when is_coupon is 1. Subscribers elsewhere decide what these
 * events do.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.shop.model.ShopCartModel1;

public class CarStoreViewBinder extends ItemViewBinder<ShopCartModel1.Data.StoreBean, CarStoreViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_store_car, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ShopCartModel1.Data.StoreBean model) {
        // Reflects the flag at bind time; the row click below changes only the model, so the
        // selector updates when the row is bound again.
        viewHolder.ivSelector.setSelected(model.isSelect);
        viewHolder.tvName.setText(model.getStore());
        // Any value other than 1 hides the label with GONE, which also removes its space.
        viewHolder.tvCoupon.setVisibility(model.getIs_coupon() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.tvCoupon.setOnClickListener(v -> {
            EventBus.getDefault().post(model.getStore_id());
        });
        viewHolder.rvRoot.setOnClickListener(v -> {
            model.isSelect = !model.isSelect;
            EventBus.getDefault().post(model);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelector;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.rv_root)
        RelativeLayout rvRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
