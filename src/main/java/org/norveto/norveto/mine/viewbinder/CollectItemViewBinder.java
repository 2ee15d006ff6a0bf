/*
 * Renders one favourite from the user's collection, which may be an article, an experience or a
 * goods entry, and lets the user remove it. onBindViewHolder first resets the row to a blank
 * default. It then picks a branch by the type string and fills the image, title and price from the
 * matching nested object, routing row taps to that object's page. The cancel button calls
 * HomeDataSource.userUnCollect; on success the item is removed from the adapter's list and the
 * removal is animated, and on error the server message is toasted.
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
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class CollectItemViewBinder extends ItemViewBinder<CollectListModel.Data, CollectItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_collect_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CollectListModel.Data item) {
        // The listener is set before the reset and type branches, so the cancel button works even
        // on rows that return early.
        holder.tvCancelFollow.setOnClickListener(v -> {
            HomeDataSource.userUnCollect(item.collectId, item.type, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // The position is looked up again when the response arrives, because earlier
                    // removals may have shifted the list since the click.
                    int position = getAdapter().getItems().indexOf(item);
                    // A negative index means the item is already gone, for example when a second
                    // tap's response arrives after the first removed it; returning here avoids
                    // notifying position -1.
                    if (position < 0) {
                        return;
                    }
                    // The list is changed before notifyItemRemoved so the adapter's count already
                    // excludes the row when RecyclerView queries it; remove(item) drops the first
                    // equal element.
                    getAdapter().getItems().remove(item);
                    getAdapter().notifyItemRemoved(position);
                }

                @Override
                public void onError(BaseResponse data) {
                    // Only the message is shown; the row stays in place.
                    ToastUtils.toastShow(data.message);
                }

                @Override
                public void onFinish() {

                }
            });
        });
        // Reset block: holders are recycled, so the click, image and texts of a previous item are
        // cleared before the type branches, which may return early and leave these defaults.
        holder.itemView.setOnClickListener(null);
        // Clearing the Glide request stops a pending load for an earlier item from landing in this
        // view after the logo is set.
        Glide.with(App.getAppContext()).clear(holder.image);
        holder.image.setImageResource(R.mipmap.img_logo);
        holder.tvContent.setText("");
        holder.tvPrice.setText("");
        // Types are matched by substring in the order ARTICLE, EXP, GOODS. A type that matches
        // none keeps the blank row with no row click, and so does a missing nested object.
        if (item.type.contains("ARTICLE")) {
            if (item.article == null) return;
            holder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/home/article/page")
                        .withString("article_id", item.article.id+"")
                        .navigation();
            });
            Glide.with(App.getAppContext())
                    .load(Constant.CDN+item.article.cover)
                    .placeholder(R.mipmap.img_logo)
                    .into(holder.image);
            holder.tvContent.setText(item.article.title);
            // An article without linked goods keeps the empty price set during the reset.
            if (item.article.goods == null) return;
            holder.tvPrice.setText("￥"+item.article.goods.price);
        } else if (item.type.contains("EXP")) {
            if (item.experience == null) return;
            holder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/discover/content/page")
                        .withString("id", item.experience.id+"")
                        .navigation();
            });
            // With no media, the logo from the reset stays in place.
            if (item.experience.medias != null && item.experience.medias.size() > 0) {
                Glide.with(App.getAppContext())
                        .load(Constant.CDN+item.experience.medias.get(0).url)
                        .placeholder(R.mipmap.img_logo)
                        .into(holder.image);
            }
            holder.tvContent.setText(item.experience.title);
            // An experience without goods leaves the price blank, as for articles.
            if (item.experience.goods == null) return;
            holder.tvPrice.setText("￥"+item.experience.goods.price);
        }else if (item.type.contains("GOODS")) {
            if (item.goods == null) return;
            holder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/shop/pdt/detail/page")
                        .withString("goods_id", item.goods.id+"")
                        .navigation();
            });
            // With no banner images, the reset's logo remains. Goods rows always show a price,
            // since the price comes from the goods entry itself.
            if (item.goods.bannerImgs != null && item.goods.bannerImgs.size() > 0) {
                Glide.with(App.getAppContext())
                        .load(Constant.CDN+item.goods.bannerImgs.get(0))
                        .placeholder(R.mipmap.img_logo)
                        .into(holder.image);
            }
            holder.tvContent.setText(item.goods.name);
            holder.tvPrice.setText("￥"+item.goods.price);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SelectableRoundedImageView image;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_cancel_follow)
        TextView tvCancelFollow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
