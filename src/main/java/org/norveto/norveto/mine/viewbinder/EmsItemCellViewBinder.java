/*
 * Renders a middle tracking step directly from an EmsDetailModel.Progress, with no wrapper type:
 * each holder inflates the row layout, and each bind copies the step's status and time into the
 * two bound text views.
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
import org.norveto.norveto.mine.model.EmsDetailModel;

/**
 * A tracking step between the newest and the oldest one.
 */
public class EmsItemCellViewBinder extends ItemViewBinder<EmsDetailModel.Progress, EmsItemCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent gives layout params; RecyclerView attaches the view itself, hence false.
        return new ViewHolder(inflater.inflate(R.layout.layout_ems_item_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmsDetailModel.Progress item) {
        // Set on every bind since recycled holders still show the previous step's text.
        holder.tvStatus.setText(item.status);
        holder.tvTime.setText(item.time);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
