/*
 * Fills a list row for one shared product link: the product image and name, the date the link was
 * created, and the user's income from it. The income appears only on the user's own links. Each
 * bind either sets or clears every view, because holders are reused across items. Tapping the row
 * opens the product detail page for the link's goodsId.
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
import org.norveto.norveto.mine.model.ShareLinkModel;
import org.norveto.norveto.utils.TimeUtils;

/**
 * Binds a shared-link row. goods may be null, and then the image and title are cleared.
 */
public class ShareLinkCellItemViewBinder extends ItemViewBinder<ShareLinkModel.ShareLinkItem, ShareLinkCellItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_share_link_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ShareLinkModel.ShareLinkItem item) {
        // The first banner image is loaded only when goods exists and its image list is non-empty.
        if (null != item.goods) {
            if (null != item.goods.bannerImgs && item.goods.bannerImgs.size() > 0) {
                Glide
                        .with(App.getAppContext())
                        .load(Constant.CDN+item.goods.bannerImgs.get(0))
                        .into(holder.ivPdt);
            } else {
                // Without this clear, a recycled holder would keep showing the previous item's
                // image, or a load still in flight could land in it.
                Glide.with(App.getAppContext()).clear(holder.ivPdt);
            }

            holder.tvTitle.setText(item.goods.name);
        } else {
            Glide.with(App.getAppContext()).clear(holder.ivPdt);
            holder.tvTitle.setText("");
        }

        // createdAt is parsed as UTC with the dash pattern and shown in local time with dots in
        // place of dashes.
        holder.tvDate.setText(TimeUtils.utc2Local(item.createdAt, "yyyy-MM-dd", "yyyy.MM.dd"));
        // goodsId is turned into a string by concatenation, so an id of 42 is sent as "42".
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/shop/pdt/detail/page")
                    .withString("goods_id", item.goodsId+"")
                    .navigation();
        });

        // Income is shown only for the user's own links. Both branches set visibility because a
        // recycled price view may still be hidden or shown from an earlier item.
        if (item.isMyself) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("￥"+item.income);
        } else {
            // GONE, rather than INVISIBLE, also removes the space the price view takes in the
            // layout.
            holder.tvPrice.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pdt) ImageView ivPdt;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.tv_price) TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
