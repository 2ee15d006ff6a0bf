/*
 * Creates refund cells from their layout and holds their price, reason and description text views
 * for the list.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.RefundCell;

public class RefundCellViewBinder extends ItemViewBinder<RefundCell, RefundCellViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params.
        // Attaching the view is left to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.layout_refund_cell, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull RefundCell item) {

    }
    /**
     * ButterKnife fills the three annotated fields from the inflated cell during construction, so
     * they are ready once the constructor returns.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
