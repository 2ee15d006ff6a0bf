/*
 * Backs a list view of shopping-cart entries, binding each entry's first image, name, SKU, price
 * and quantity to a recycled row. Tapping a row flips the entry's selection flag and posts that
 * entry on the default EventBus. The minus and plus buttons change the count locally first, send
 * it through ShopDataSource.updateCart, and undo the change in onError. In onFinish they re-enable
 * the button and post a RefreshSumPriceEvent. Entries are changed in place, so the list from
 * getList reflects these edits.
 */
package org.norveto.norveto.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.eventbus.RefreshSumPriceEvent;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ShopCartModel;

public class MyCartAdapter extends BaseAdapter {

    /**
     * Never reassigned, so the null check in getCount never fires; getList returns this same
     * instance, so callers who edit it change what the adapter shows.
     */
    private List<ShopCartModel.Cart> list = new ArrayList<>();

    public void addAll(List<ShopCartModel.Cart> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShopCartModel.Cart> getList(){
        return list;
    }

    public void add(ShopCartModel.Cart cart) {
        list.add(cart);
        notifyDataSetChanged();
    }

    /**
     * Unlike add and addAll, this does not notify the view, so rows stay on screen until the next
     * notify, for example from a following addAll.
     */
    public void clear() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Captured so the anonymous callbacks below can reach the adapter, since this inside them
        // means the callback object.
        MyCartAdapter adapter = this;
        ShopCartModel.Cart cart = list.get(position);

        // A row is inflated and its views looked up only when no recycled view is passed in; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_shop_cart_cell, parent, false);
            holder.ivSelector = convertView.findViewById(R.id.iv_select);
            holder.ivPdt = convertView.findViewById(R.id.iv_pdt);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvSku = convertView.findViewById(R.id.tv_sku);
            holder.tvPrice = convertView.findViewById(R.id.tv_price);
            holder.ivSub = convertView.findViewById(R.id.iv_sub);
            holder.ivAdd = convertView.findViewById(R.id.iv_add);
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because a recycled row would otherwise keep
        // lambdas that capture an earlier entry.
        convertView.setOnClickListener(v->{
            cart.isSelect = !cart.isSelect;
            EventBus.getDefault().post(cart);
        });
        holder.ivSelector.setSelected(cart.isSelect);
        // With no images, clearing the target keeps a recycled row from showing the previous
        // entry's picture.
        if(cart.bannerImgs!=null && cart.bannerImgs.size()>0)
            Glide.with(App.getAppContext()).load(Constant.CDN + cart.bannerImgs.get(0)).into(holder.ivPdt);
        else
            Glide.with(App.getAppContext()).clear(holder.ivPdt);
        holder.tvName.setText(cart.goodsName);
        holder.tvSku.setText(cart.skuName);
        // Any status containing NORMAL shows the price; every other status shows an invalid-item
        // label instead.
        if(cart.status.contains("NORMAL")){
            holder.tvPrice.setText("￥" + cart.price);
        }else {
            holder.tvPrice.setText("无效商品");
        }
        // Joining with an empty string makes the count text; setText with a bare int would treat
        // it as a string resource id.
        holder.tvNum.setText(""+cart.count);

        // A single-assignment copy that the lambdas can capture, since holder is assigned in two
        // branches.
        ViewHolder holder1 = holder;
        holder.ivSub.setOnClickListener(v -> {
            // This button never takes the count below 1.
            if (cart.count == 1) {
                return;
            }
            // The count changes before the request is sent, and the button stays disabled until
            // onFinish, so one row cannot send two overlapping minus updates.
            cart.count--;
            holder1.ivSub.setEnabled(false);
            ShopDataSource.updateCart(cart.id, cart.count, new DataSourceCallBack<ShopCartModel>() {
                @Override
                public void onSuccess(ShopCartModel shopCartModel) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ShopCartModel shopCartModel) {
                    // Undoes the local decrement, e.g. 2 goes back to 3, and redraws.
                    cart.count++;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    holder1.ivSub.setEnabled(true);
                    EventBus.getDefault().post(new RefreshSumPriceEvent());
                }
            });
        });

        holder.ivAdd.setOnClickListener(v -> {
            // No upper limit is checked here: e.g. 2 becomes 3 before the request and goes back to
            // 2 in onError.
            cart.count++;
            holder1.ivAdd.setEnabled(false);
            ShopDataSource.updateCart(cart.id, cart.count, new DataSourceCallBack<ShopCartModel>() {
                @Override
                public void onSuccess(ShopCartModel shopCartModel) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ShopCartModel shopCartModel) {
                    cart.count--;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    holder1.ivAdd.setEnabled(true);
                    EventBus.getDefault().post(new RefreshSumPriceEvent());
                }
            });
        });

        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {
        public ImageView ivPdt;
        public ImageView ivAdd;
        public ImageView ivSub;
        public ImageView ivSelector;
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvSku;
        public TextView tvNum;
    }
}
