/*
 * Shows one coupon row from a MyDiscountModel.Data: the amount, a title built from the discount
 * and condition, the validity period, a check mark, an expiring badge and a collapsible
 * explanation. The explanation starts collapsed on every bind. A tap on its header row toggles the
 * explanation and its arrow icon.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.MyDiscountModel;

public class MyDiscountViewBinder extends ItemViewBinder<MyDiscountModel.Data, MyDiscountViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_coupon, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyDiscountModel.Data item) {
        // The selected state comes only from item.isSelect(); nothing in this binder changes it.
        holder.ivCheck.setSelected(item.isSelect());
        holder.tvMoney.setText(item.getDiscount());
        // The title embeds getDiscount() and getCondition() in fixed text after a run of leading
        // spaces.
        holder.tvTitle.setText("              【" + item.getDiscount() + "元满减券】满" + item.getCondition() + "元使用");
        holder.tvTime.setText(item.getBegin_time() + "-" + item.getEnd_time());
        holder.tvExplain.setText(item.getName());
        // Reset to collapsed with the down arrow on every bind, so a recycled holder does not keep
        // the expanded state of the row it showed before.
        holder.tvExplain.setVisibility(View.GONE);
        holder.ivArrows.setImageResource(R.mipmap.icon_down);
        // The badge shows only when getIs_expiring() is exactly 1; any other value hides it.
        holder.ivExpiring.setVisibility(item.getIs_expiring() == 1 ? View.VISIBLE : View.GONE);
        holder.llExplain.setOnClickListener(view -> {
            // Flips the explanation first. The next line reads the new visibility, so swapping the
            // two lines would give the arrow the opposite icon.
            holder.tvExplain.setVisibility(holder.tvExplain.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            holder.ivArrows.setImageResource(holder.tvExplain.getVisibility() == View.VISIBLE ? R.mipmap.icon_up : R.mipmap.icon_down);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_arrows)
        ImageView ivArrows;
        @BindView(R.id.ll_explain)
        LinearLayout llExplain;
        @BindView(R.id.iv_expiring)
        ImageView ivExpiring;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.root)
        LinearLayout root;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
