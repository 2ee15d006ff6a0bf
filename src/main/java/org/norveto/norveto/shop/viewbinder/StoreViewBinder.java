/*
 * Shows a store name as a header row above that store's products on the order confirm page.
 * onCreateViewHolder inflates the store header layout, and ButterKnife binds its one text view.
 * onBindViewHolder sets the store name and makes the row open the store page through ARouter,
 * passing the store id.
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

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.shop.model.ShopCartModel1;

/**
 * Store name heading a store's products on the order confirm page; tapping it opens the store.
 */
public class StoreViewBinder extends ItemViewBinder<ShopCartModel1.Data.StoreBean, StoreViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // false because the RecyclerView attaches the header itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_order_confirm_store, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopCartModel1.Data.StoreBean item) {
        holder.tvName.setText(item.getStore());
        // The listener is replaced on each bind, so a recycled header opens the store it now
        // shows. getStore_id is passed as is under the key shop_id.
        holder.itemView.setOnClickListener(view ->
                ARouter.getInstance().build("/shop/detail/page").withString("shop_id", item.getStore_id()).navigation());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // super sets itemView before ButterKnife reads tvName from it.
            ButterKnife.bind(this, itemView);
        }
    }
}
