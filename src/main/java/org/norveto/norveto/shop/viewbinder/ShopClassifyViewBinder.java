/*
 * Shows one product of a category page and makes the whole row open its detail page.
 * onCreateViewHolder inflates the category item layout, and ButterKnife binds the holder's three
 * views. onBindViewHolder loads the first banner image from the CDN or clears the picture, then
 * sets the name and price. It also puts a click listener on the row that navigates through ARouter
 * with the item's id.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.shop.model.ShopClassifyModel;

/**
 * One product of a category page; tapping it opens the product detail.
 */
public class ShopClassifyViewBinder extends ItemViewBinder<ShopClassifyModel.Data.ListBean, ShopClassifyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_shop_classify_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopClassifyModel.Data.ListBean item) {
        // get(0) is read only when the list is present and not empty; otherwise the else branch
        // clears the picture.
        if (item.getBanner_imgs() != null && item.getBanner_imgs().size() > 0) {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getBanner_imgs().get(0)).into(holder.ivPdt);
        } else {
            // Glide clears the view for a null model, so a recycled row loses the picture of the
            // item it showed before.
            Glide.with(App.getAppContext()).load((String) null).into(holder.ivPdt);
        }
        holder.tvName.setText(item.getName());
        // The price is shown as returned, after a yuan sign.
        holder.tvPrice.setText("￥" + item.getPrice());
        // The listener is set again on every bind and replaces the old one, so a recycled row
        // always opens its current item. The id is turned into text by string concatenation, e.g.
        // id 57 becomes "57" for goods_id.
        holder.itemView.setOnClickListener(view ->
                ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id", item.getId() + "").navigation());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pdt)
        ImageView ivPdt;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * super must come first so itemView exists when ButterKnife fills ivPdt, tvName and
         * tvPrice.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
