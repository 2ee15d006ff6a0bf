/*
 * Shows an after-sale record in the retiring layout: shop name, first banner image, goods and SKU
 * names and the paid amount, with a fixed status icon. onCreateViewHolder inflates the layout. The
 * ViewHolder binds the views, sets the icon and wires the contact-shop click once, and
 * onBindViewHolder refills the content and the tap to the refund detail page for each item.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.model.AfterSaleListModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class AfterSaleRetiringViewBinder extends ItemViewBinder<AfterSaleListModel.Data, AfterSaleRetiringViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_retiring, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AfterSaleListModel.Data item) {
        holder.tvShopName.setText(item.storeName);
        // An empty or null banner list gives a null URL instead of calling get(0). The null still
        // goes through Glide, so the holder's previous request is replaced rather than left
        // showing another row's picture.
        String bannerUrl = item.goodsBannerImgs == null || item.goodsBannerImgs.isEmpty()
                ? null : Constant.CDN+item.goodsBannerImgs.get(0);
        Glide.with(App.getAppContext())
                .load(bannerUrl)
                .into(holder.goodsLogo);
        holder.tvGoodsName.setText(item.goodsName);
        holder.tvSkuValue.setText(item.goodsSkuName);
        // The ￥ sign is placed before payAmount unformatted, so 120 shows as "￥120".
        holder.tvPrice.setText("￥"+item.payAmount);
        // Rebound for each item, because the captured aftersaleNo changes from row to row.
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/refund/detail/page")
                    .withString("aftersale_no", item.aftersaleNo)
                    .navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.sriv)
        SelectableRoundedImageView goodsLogo;
        @BindView(R.id.tv_title)
        TextView tvGoodsName;
        @BindView(R.id.tv_size)
        TextView tvSkuValue;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_order_state)
        ImageView ivOrderState;
        @BindView(R.id.tv_contact_shop)
        TextView tvContact;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The status icon is the same for every row, so it is set once when the holder is
            // created rather than on each bind.
            ivOrderState.setImageResource(R.mipmap.icon_retiring);
            // This click is also item-independent, so it lives in the constructor with the icon.
            tvContact.setOnClickListener(v -> {
                CommUtils.callPhone(null);
            });
        }
    }
}
