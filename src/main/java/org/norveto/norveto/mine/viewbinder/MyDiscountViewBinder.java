/*
 * Shows one discount coupon in the user's coupon list. Each bind fills the amount, a title built
 * from the discount and the condition, the validity range and the hidden explanation. It shows the
 * use-now button and the expiring badge only when the data asks for them. Tapping the explanation
 * bar expands or collapses the text. Tapping use-now posts the coupon's data object on the default
 * EventBus, where subscribers for that type receive it.
 */
package org.norveto.norveto.mine.viewbinder;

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

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.MyDiscountModel;

public class MyDiscountViewBinder extends ItemViewBinder<MyDiscountModel.Data, MyDiscountViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_my_discount, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyDiscountModel.Data data) {
        holder.tvRightNow.setVisibility(data.isState() ? View.VISIBLE : View.GONE);
        holder.tvMoney.setText(data.getDiscount());
        // With discount 10 and condition 100, the title reads 【10元满减券】满100元使用 after the leading
        // spaces.
        holder.tvTitle.setText("              【"+data.getDiscount() + "元满减券】满" + data.getCondition() + "元使用");
        holder.tvTime.setText(data.getBegin_time()+"-"+data.getEnd_time());
        holder.tvExplain.setText(data.getName());
        // The explanation is collapsed with a down arrow on every bind, because a recycled holder
        // may still be expanded from an earlier row. Expansion lives only in the views, so a
        // rebind collapses it.
        holder.tvExplain.setVisibility(View.GONE);
        holder.ivArrows.setImageResource(R.mipmap.icon_down);
        holder.ivExpiring.setVisibility(data.getIs_expiring()==1?View.VISIBLE:View.GONE);
        holder.llExplain.setOnClickListener(v -> {
            // Visibility flips first, so the arrow then reads the new state: up when the text is
            // shown, down when it is hidden.
            holder.tvExplain.setVisibility(holder.tvExplain.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            holder.ivArrows.setImageResource(holder.tvExplain.getVisibility()==View.VISIBLE?R.mipmap.icon_up:R.mipmap.icon_down);
        });
        holder.tvRightNow.setOnClickListener(v -> {
            EventBus.getDefault().post(data);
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
        @BindView(R.id.tv_right_now)
        TextView tvRightNow;
        @BindView(R.id.tv_explain)
        TextView tvExplain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
