/*
 * Shows one gold-coin history entry: its state as the title, its tips as the content, its creation
 * time and its amount, with the amount colored by its sign. The holder binds the four text views
 * of the gold item layout. onBindViewHolder only writes text and color and sets no click handlers.
 */
package org.norveto.norveto.mine.viewbinder;

import android.graphics.Color;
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
import org.norveto.norveto.mine.model.GoldModel;

/**
 * Describe:金币明细Item
 */

public class GoldViewBinder extends ItemViewBinder<GoldModel.Data, GoldViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GoldViewBinder.ViewHolder(inflater.inflate(R.layout.layout_gold_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GoldViewBinder.ViewHolder holder, @NonNull final GoldModel.Data data) {
        holder.tvTitle.setText(data.getState());
        holder.tvContent.setText(data.getTips());
        holder.tvTime.setText(data.getCreated_at());
        holder.tvGold.setText(data.getAmount());
        // The amount is read as an integer. Above zero gives #FE5052, and zero or below gives
        // #6E6E6E, so 20 takes the first color and 0 or -10 the second. Both branches set a color,
        // so a recycled row never keeps an old one.
        if(Integer.valueOf(data.getAmount())>0){
            holder.tvGold.setTextColor(Color.parseColor("#FE5052"));
        } else {
            holder.tvGold.setTextColor(Color.parseColor("#6E6E6E"));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_gold)
        TextView tvGold;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
