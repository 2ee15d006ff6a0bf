/*
 * Renders a claimable store coupon in a list cell: amount, title, validity range and an expandable
 * remark, plus a claim button. onBindViewHolder first compares the usage count with the limit and
 * blanks the cell when the count is over it. Otherwise it fills the texts, resets the remark to
 * collapsed, and wires the toggle and claim listeners. A successful claim through ShopDataSource
 * shows a toast and posts the coupon item on the default EventBus.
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

import com.lzy.okgo.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.StoreCouponModel;
import org.norveto.norveto.utils.ToastUtils;

public class CouponViewBinder extends ItemViewBinder<StoreCouponModel.Data, CouponViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_my_discount, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StoreCouponModel.Data item) {
        // limit_amount is a String and must parse as a decimal int, or NumberFormatException is
        // thrown. When user_count is over the limit, the holder's texts are cleared and its
        // listeners removed.
        if (item.getUser_count() > Integer.valueOf(item.getLimit_amount())) {
            holder.tvMoney.setText("");
            holder.tvTitle.setText("");
            holder.tvTime.setText("");
            holder.tvExplain.setText("");
            holder.tvRightNow.setText("");
            holder.llExplain.setOnClickListener(null);
            holder.tvRightNow.setOnClickListener(null);
            return;
        }
        // The int cast drops any fraction, so a discount of 9.9 shows as 9.
        holder.tvMoney.setText(String.valueOf((int) item.getDiscount()));
        // With a discount of 20 and a condition of 100, this reads 【20元满减券】满100元使用 after the
        // leading spaces.
        holder.tvTitle.setText("              【" + (int) item.getDiscount() + "元满减券】满" + (int) item.getCondition() + "元使用");
        holder.tvTime.setText(item.getBegin_time() + "-" + item.getEnd_time());
        holder.tvExplain.setText(item.getRemark());
        // Holders are recycled, so the remark is collapsed and the down arrow restored on each
        // bind. Without this, an item expanded earlier would leave the next item expanded.
        holder.tvExplain.setVisibility(View.GONE);
        holder.ivArrows.setImageResource(R.mipmap.icon_down);
        holder.llExplain.setOnClickListener(v -> {
            // Visibility is flipped first and the arrow is then picked from the new state, which
            // keeps the arrow and the remark in step.
            holder.tvExplain.setVisibility(holder.tvExplain.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            holder.ivArrows.setImageResource(holder.tvExplain.getVisibility() == View.VISIBLE ? R.mipmap.icon_up : R.mipmap.icon_down);
        });
        // Set on every bind because the over-limit branch blanks this text on a holder that may be
        // reused here.
        holder.tvRightNow.setText("立即领取");
        holder.tvRightNow.setOnClickListener(view -> {
            ShopDataSource.getStoreCoupon(item.getId(), new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    ToastUtils.toastShow("领取成功！");
                    // Posts the bound item itself, so subscribers for StoreCouponModel.Data
                    // receive the coupon that was claimed.
                    EventBus.getDefault().post(item);
                }

                @Override
                public void onError(BaseResponse response) {
                    // Only the response message is shown, and the cell stays as it was.
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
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
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.ll_explain)
        LinearLayout llExplain;
        @BindView(R.id.iv_expiring)
        ImageView ivExpiring;
        @BindView(R.id.tv_right_now)
        TextView tvRightNow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
