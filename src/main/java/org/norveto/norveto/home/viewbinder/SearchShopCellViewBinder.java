/*
 * Shows one product in a search result grid. Binding writes the name and a yuan-prefixed price,
 * and loads the first banner image from the CDN. Tapping the row routes to the product detail page
 * with the id as goods_id. Tapping the cart area fetches the full product by id and, on success,
 * opens the cart dialog on the hosting activity with the returned data.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.CartDialogHelper;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.SearchShopModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class SearchShopCellViewBinder extends ItemViewBinder<SearchShopModel.Data, SearchShopCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_search_shop_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchShopModel.Data item) {
        holder.tvTitle.setText(item.name);
        // The price is appended to the yuan sign as is, so a price of 12.5 shows "￥12.5".
        holder.tvPrice.setText("￥" + item.price);

        // Each tap starts a fresh product request, so the dialog always shows data fetched at that
        // moment rather than the search result's fields.
        holder.flCart.setOnClickListener(v -> ShopDataSource.getGoods(item.id + "", new DataSourceCallBack<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel t) {
                ((BaseActivity) getAdapter().getActivityInstance())
                        .setType(CartDialogHelper.TYPE_CART)
                        .setData(t.data)
                        .show();
            }

            @Override
            public void onError(ProductDetailModel t) {
                // Unlike the null check in the tag handlers, this one reads t.message directly.
                ToastUtils.toastShow(t.message);
            }

            @Override
            public void onFinish() {

            }
        }));
        holder.itemView.setOnClickListener(view -> {
            // The numeric id is turned into a string by concatenation, because the route takes
            // goods_id as a string extra.
            ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", item.id + "").navigation();
        });
        // Only the first banner is used. With a null or empty list the view's previous request and
        // image are cleared.
        if (item.banners != null && item.banners.size() > 0) {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.banners.get(0)).into(holder.img);
        } else {
            Glide.with(App.getAppContext()).load((String) null).into(holder.img);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv)
        SelectableRoundedImageView img;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.fl_cart)
        FrameLayout flCart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the image height to half of getWidth() minus 55 dp in pixels. If getWidth
            // returns 1080 and dip2px(55) returns 165, the height is (1080 - 165) / 2 = 457 after
            // integer division.
            img.getLayoutParams().height = (CommUtils.getWidth() - CommUtils.dip2px(55)) / 2;
        }
    }
}
