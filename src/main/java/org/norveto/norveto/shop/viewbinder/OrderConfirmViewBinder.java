/*
 * Shows one cart product on the order confirm page. It uses the same row layout and view ids as
 * OrderConfirmSkuViewBinder, but reads a ShopCartModel1 list entry through its getters.
 * onCreateViewHolder inflates the row, and the holder binds the views with ButterKnife.
 * onBindViewHolder picks the first banner image, if there is one, and fills the name, sku name,
 * price and count. Nothing is stored between binds, so each call depends only on the item it is
 * given.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.ShopCartModel1;

/**
 * One cart product on the order confirm page: picture, name, chosen spec, price and count.
 */
public class OrderConfirmViewBinder extends ItemViewBinder<ShopCartModel1.Data.StoreBean.ListBean, OrderConfirmViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // false leaves adding the row to the RecyclerView; parent only supplies the layout params.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_confirm_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopCartModel1.Data.StoreBean.ListBean item) {
        // Checks for both null and empty, because get(0) would fail on an empty list and a null
        // list would throw here.
        if (item.getBanner_imgs() != null && item.getBanner_imgs().size() > 0) {
            // Only the first banner image is shown, with Constant.CDN put in front of its relative
            // path.
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getBanner_imgs().get(0)).into(holder.ivPdt);
        } else {
            // Loading null makes Glide clear the view, so a recycled row does not keep the
            // previous product's picture.
            Glide.with(App.getAppContext()).load((String) null).into(holder.ivPdt);
        }
        holder.tvName.setText(item.getGoods_name());
        holder.tvSku.setText(item.getSku_name());
        // The price appears after a yuan sign exactly as getPrice returns it, with no rounding.
        holder.tvPrice.setText("￥" + item.getPrice());
        // A count of 3 shows as "x3".
        holder.tvNum.setText("x" + item.getCount());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pdt)
        ImageView ivPdt;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
