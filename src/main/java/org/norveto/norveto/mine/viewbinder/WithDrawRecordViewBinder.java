/*
 * Shows one withdrawal record as a list row with its local time and amount. The holder looks up
 * its two text views through ButterKnife, and each bind overwrites both of them from a
 * WithDrawModel.Data. The rows have no click handling.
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
import org.norveto.norveto.mine.model.WithDrawModel;
import org.norveto.norveto.utils.TimeUtils;

public class WithDrawRecordViewBinder extends ItemViewBinder<WithDrawModel.Data, WithDrawRecordViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_withdraw_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final WithDrawModel.Data item) {
        // createdAt is parsed as UTC in the dash pattern and shown in local time with dots in
        // place of dashes, keeping hours and minutes.
        holder.tvTime.setText(TimeUtils.utc2Local(item.createdAt, "yyyy-MM-dd HH:mm", "yyyy.MM.dd HH:mm"));

        // The amount is appended to a yuan sign as it is, so an amount of 100 shows as ￥100.
        holder.tvRecord.setText("￥"+item.amount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_record) TextView tvRecord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
