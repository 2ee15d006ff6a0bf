/*
 * Shows a ShopItemCell as a grid cell holding only its picture. onCreateViewHolder inflates the
 * cell layout, ButterKnife binds the one ImageView, and onBindViewHolder hands item.img to Glide.
 * No text or click handling is set here.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.shop.model.ShopItemCell;

/**
 * Grid cell that shows only the product picture of a ShopItemCell.
 */
public class ShopItemCellViewBinder extends ItemViewBinder<ShopItemCell, ShopItemCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The RecyclerView adds the cell itself, so attachToRoot is false.
        return new ViewHolder(inflater.inflate(R.layout.layout_shop_item_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopItemCell item) {
        // item.img is loaded as given, without the Constant.CDN prefix the order and category
        // binders add.
        Glide.with(App.getAppContext()).load(item.img).into(holder.ivImg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills ivImg from itemView before any bind reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
