/*
 * Renders a Coupon as one list row. onCreateViewHolder inflates the coupon layout, and the
 * holder's constructor binds its child views. onBindViewHolder then fills them from the model:
 * check mark, truncated discount and condition, validity period and remark. Each bind hides the
 * remark again and shows the down arrow. It also installs a listener on the explain area that
 * toggles the remark and the arrow together, so the expanded state never survives a rebind.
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
import org.norveto.norveto.shop.model.Coupon;

public class StoreCouponViewBinder extends ItemViewBinder<Coupon, StoreCouponViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false: root only supplies layout params, because the RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_coupon, root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Coupon model) {
        viewHolder.ivCheck.setSelected(model.isSelect());
        // The cast truncates toward zero, so a discount of 9.9 is shown as "9".
        viewHolder.tvMoney.setText(String.valueOf((int) model.getDiscount()));
        // Both amounts are truncated the same way; a discount of 10 with a condition of 99.5 gives
        // "【10元满减券】满99元使用" after the leading spaces.
        viewHolder.tvTitle.setText("              【" + (int) model.getDiscount() + "元满减券】满" + (int) model.getCondition() + "元使用");
        viewHolder.tvTime.setText(model.getBegin_time() + "-" + model.getEnd_time());
        viewHolder.tvExplain.setText(model.getRemark());
        // Holders are recycled between coupons, so collapsing here keeps an expanded remark from a
        // previous coupon from showing on this one.
        viewHolder.tvExplain.setVisibility(View.GONE);
        viewHolder.ivArrows.setImageResource(R.mipmap.icon_down);
        viewHolder.llExplain.setOnClickListener(v -> {
            // The listener reads the current visibility instead of keeping its own flag, so it
            // stays in step with the reset done on each bind.
            boolean visible = viewHolder.tvExplain.getVisibility() == View.VISIBLE;
            viewHolder.tvExplain.setVisibility(visible ? View.GONE : View.VISIBLE);
            viewHolder.ivArrows.setImageResource(visible ? R.mipmap.icon_down : R.mipmap.icon_up);
        });
    }

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.iv_expiring)
        ImageView ivExpiring;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.iv_arrows)
        ImageView ivArrows;
        @BindView(R.id.ll_explain)
        LinearLayout llExplain;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; every field is null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
