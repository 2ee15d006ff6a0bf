/*
 * Shows one recommended product in a cart list cell and routes a tap to that product's detail
 * page. onCreateViewHolder inflates the cell, and the ViewHolder sizes its image once when it is
 * created. onBindViewHolder runs on every reuse and fills the image, name and price from the
 * ProductDetailModel.Data item.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class CartRecommendViewBinder extends ItemViewBinder<ProductDetailModel.Data, CartRecommendViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_cart_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductDetailModel.Data item) {
        // bannerImgs must hold at least one entry, since only the first is loaded, with the CDN
        // base put in front of it.
        Glide.with(App.getAppContext())
                .load(Constant.CDN + item.bannerImgs.get(0))
                .into(holder.pdtImg);
        holder.tvTitle.setText(item.name);
        holder.tvPrice.setText("￥" + item.price);
        // The listener captures the bound item, so rebinding a recycled holder replaces it with
        // the new product's id. That id is passed as a String under goods_id.
        holder.itemView.setOnClickListener(view -> {

            ARouter.getInstance()
                    .build("/shop/pdt/detail/page")
                    .withString("goods_id", "" + item.id)
                    .navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pdt_img)
        SelectableRoundedImageView pdtImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Height is half of the screen width less 55dp. If getWidth returns 1080 and
            // dip2px(55) returns 165, the image is (1080 - 165) / 2 = 457 px tall.
            pdtImg.getLayoutParams().height = (CommUtils.getWidth() - CommUtils.dip2px(55)) / 2;
        }
    }
}
