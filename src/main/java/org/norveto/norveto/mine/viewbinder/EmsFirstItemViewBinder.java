/*
 * Shows one EmsFirstItem in a RecyclerView row: onCreateViewHolder inflates layout_ems_first_item,
 * the holder's ButterKnife binding finds its two text views, and onBindViewHolder copies the
 * item's status and time into them.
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
import org.norveto.norveto.mine.model.EmsFirstItem;

/**
 * Newest tracking step, drawn highlighted at the top of the timeline.
 */
public class EmsFirstItemViewBinder extends ItemViewBinder<EmsFirstItem, EmsFirstItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent supplies layout params, while attachToRoot false leaves adding the view to
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.layout_ems_first_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmsFirstItem item) {
        // Both texts are set on every bind because holders are reused and would otherwise keep an
        // earlier item's text.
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
