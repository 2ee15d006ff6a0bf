/*
 * Row binder for Coupon items in a multi-type list. It inflates layout_store_coupon and binds
 * nothing, so each row shows the layout exactly as inflated, whatever the coupon holds.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.shop.model.Coupon;

public class CarCouponViewBinder extends ItemViewBinder<Coupon, CarCouponViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_store_coupon, parent, false));
    }

    /**
     * Empty body, so the Coupon is never read and a recycled row looks the same as a new one.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Coupon model) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // With no @BindView fields in this holder, the call attaches no views.
            ButterKnife.bind(this, itemView);
        }
    }
}
