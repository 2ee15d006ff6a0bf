/*
 * Shows one cart product row and handles its selection and quantity buttons. Tapping the row flips
 * the item's isSelect flag and posts the item on EventBus. The minus and plus buttons change count
 * locally first, send it with ShopDataSource.updateCart1, undo the change in onError, and redraw
 * the list. In onFinish each button is enabled again and a RefreshSumPriceEvent is posted; until
 * then it stays disabled.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.eventbus.RefreshSumPriceEvent;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ShopCartModel1;
import org.norveto.norveto.utils.ToastUtils;

public class CarProductViewBinder extends ItemViewBinder<ShopCartModel1.Data.StoreBean.ListBean, CarProductViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_shop_cart_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ShopCartModel1.Data.StoreBean.ListBean model) {
        // Listeners are set on every bind, replacing those a recycled holder had for a previous
        // item.
        holder.rvRoot.setOnClickListener(v -> {
            model.isSelect = !model.isSelect;
            // The item itself is the event, so subscribers tell it apart from the StoreBean posted
            // by the store row by its type.
            EventBus.getDefault().post(model);
        });
        holder.ivSelector.setSelected(model.isSelect);
        // Uses the first banner image with the CDN base in front; with no images, loading null
        // clears any picture a recycled row still shows.
        if (model.getBanner_imgs() != null && model.getBanner_imgs().size() > 0) {
            Glide.with(App.getAppContext()).load(Constant.CDN + model.getBanner_imgs().get(0)).into(holder.ivPdt);
        } else {
            Glide.with(App.getAppContext()).load((String) null).into(holder.ivPdt);
        }
        holder.tvName.setText(model.getGoods_name());
        holder.tvSku.setText(model.getSku_name());
        // Any status containing NORMAL shows the price; any other status shows the invalid-goods
        // label instead.
        if (model.getStatus().contains("NORMAL")) {
            holder.tvPrice.setText("￥" + model.getPrice());
        }else {
            holder.tvPrice.setText("无效商品");
        }

        holder.tvNum.setText(model.getCount() + "");
        holder.ivSub.setOnClickListener(v -> {
            if (model.getCount() == 1) {
                // 当前数量为1个，点击减号不作处理
                return;
            }
            // The count drops before the request: 3 becomes 2 and 2 is sent; onError adds 1 back
            // to restore 3.
            model.setCount(model.getCount() - 1);
            // 设置该按钮为不可触摸
            holder.ivSub.setEnabled(false);
            // Alias needed because the callbacks' parameter named model hides the outer item
            // inside them.
            ShopCartModel1.Data.StoreBean.ListBean item = model;
            ShopDataSource.updateCart1(model.getId(), model.getCount(), new DataSourceCallBack<ShopCartModel1>() {
                @Override
                public void onSuccess(ShopCartModel1 model) {
                    // tvNum is never set in the click handler; redrawing every row rebinds this
                    // one with the new count.
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onError(ShopCartModel1 model) {
                    item.setCount(item.getCount() + 1);
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    holder.ivSub.setEnabled(true);
                    EventBus.getDefault().post(new RefreshSumPriceEvent());
                }
            });
        });
        holder.ivAdd.setOnClickListener(v -> {
            // A limit of 0 means no limit. With limit 2 and count 2 a tap only shows the toast;
            // with count 1 it becomes 2 and is sent.
            if (model.getLimited_goods_num() != 0) {
                // 限购
                if (model.getCount() == model.getLimited_goods_num()) {
                    ToastUtils.toastShow("每人限购" + model.getLimited_goods_num() + "件");
                    return;
                } else {
                    model.setCount(model.getCount() + 1);
                }
            }else {
                model.setCount(model.getCount() + 1);
            }
            // As with minus, the count is raised before the request and lowered again in onError.
            holder.ivAdd.setEnabled(false);
            ShopCartModel1.Data.StoreBean.ListBean item = model;
            ShopDataSource.updateCart1(model.getId(), model.getCount(), new DataSourceCallBack<ShopCartModel1>() {
                @Override
                public void onSuccess(ShopCartModel1 model) {
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onError(ShopCartModel1 model) {
                    item.setCount(item.getCount() - 1);
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    holder.ivAdd.setEnabled(true);
                    EventBus.getDefault().post(new RefreshSumPriceEvent());
                }
            });
        });

    }

    /**
     * ButterKnife.bind fills these fields through the matching view binding class, so the ids must
     * stay in step with it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelector;
        @BindView(R.id.rv_root)
        RelativeLayout rvRoot;

        @BindView(R.id.iv_pdt)
        ImageView ivPdt;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_sub)
        ImageView ivSub;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
