/*
 * Shows one followed store in the follow list and lets the user unfollow it in place.
 * onCreateViewHolder inflates the shared follow/fans row, whose views the holder binds.
 * onBindViewHolder fills the row and attaches two click handlers. A successful
 * MineDataSource.cancelCollect call removes the item from the adapter's own item list and animates
 * the row out. Tapping the row opens the store's detail page.
 */
package org.norveto.norveto.mine.viewbinder;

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
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * Describe:关注列表店铺Item
 */

public class FollowStoreItemViewBinder extends ItemViewBinder<CollectListModel.Data, FollowStoreItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected FollowStoreItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FollowStoreItemViewBinder.ViewHolder(inflater.inflate(R.layout.layout_follow_or_fans_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowStoreItemViewBinder.ViewHolder holder, @NonNull final CollectListModel.Data data) {
        // A row with no store clears the recycled row and stops there, because every later step
        // reads data.store.
        if (data.store == null) {
            Glide.with(App.getAppContext()).load(R.mipmap.img_logo).into(holder.commonCircleImageView);
            holder.tvName.setText(null);
            holder.tvFollow.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The logo is read as a path under Constant.CDN. The placeholder shows until the image
        // loads.
        Glide.with(App.getAppContext())
                .load(Constant.CDN+data.store.logo)
                .placeholder(R.mipmap.img_logo)
                .into(holder.commonCircleImageView);
        holder.tvName.setText(data.store.name);
        // Selected state and text are written on each bind that has a store, so a recycled row
        // shows no button state left over from another store.
        holder.tvFollow.setSelected(true);
        holder.tvFollow.setText("已关注");
        holder.tvFollow.setOnClickListener(v -> MineDataSource.cancelCollect(data.store.id + "", "STORE", new DataSourceCallBack<BaseResponse>(){
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse model) {
                // The index is taken before removal so that notifyItemRemoved gets the old slot.
                // With items [A, B, C] and B unfollowed, the position is 1, the list becomes [A,
                // C], and row 1 animates out. A negative index means the item is already gone, for
                // example when two taps both succeed, so nothing is removed twice.
                int position = FollowStoreItemViewBinder.this.getAdapter().getItems().indexOf(data);
                if (position < 0) {
                    return;
                }
                FollowStoreItemViewBinder.this.getAdapter().getItems().remove(data);
                FollowStoreItemViewBinder.this.getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(BaseResponse errorModel) {
                // The server's message is shown as it is, and the row stays.
                ToastUtils.toastShow(errorModel.message);
            }
        }));
        // The store id is read from data at tap time and passed as the string extra shop_id.
        holder.itemView.setOnClickListener(v -> {
            /** 跳转至商家详情 */
            ARouter.getInstance().build("/shop/detail/page").withString("shop_id", data.store.id + "").navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cciv_avatar)
        CommonCircleImageView commonCircleImageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_follow)
        TextView tvFollow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
