/*
 * Row binder that puts a spacer into a multi-type list for each Margin item. It inflates
 * layout_car_margin and binds no data, since Margin carries no fields.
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
import org.norveto.norveto.shop.model.Margin;

public class CarMarginViewBinder extends ItemViewBinder<Margin, CarMarginViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_car_margin, parent, false));
    }

    /**
     * Nothing to bind; the spacing comes entirely from the inflated layout.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Margin model) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // With no @BindView fields, this binds no views.
            ButterKnife.bind(this, itemView);
        }
    }
}
