/*
 * Binds one mall home list item: a large category image plus three product tiles, filled from the
 * first four children of a MallHomeModel.Data. onCreateViewHolder inflates the item layout, and
 * the ViewHolder binds its views through ButterKnife. onBindViewHolder then loads covers with
 * Glide, sets names and prices, and installs click listeners that open pages through ARouter.
 * Child 0 drives the large image and a category page. Children 1 to 3 each drive one tile and a
 * product detail page.
 */
package org.norveto.norveto.shop.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.List;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.shop.model.MallHomeModel;
import org.norveto.norveto.widget.TopRoundImageView;

public class MallHomeViewBinder extends ItemViewBinder<MallHomeModel.Data, MallHomeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent's layout params apply while RecyclerView itself adds
        // the view.
        return new ViewHolder(inflater.inflate(R.layout.layout_mall_home_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallHomeModel.Data item) {
        // The listeners below capture this list, so a click uses the children from the most recent
        // bind of this holder; each bind replaces all four listeners.
        List<MallHomeModel.Data.ChildBean> childList = item.getChild();

        // Indices 0 to 3 are read below, so a list of fewer than four children clears the images,
        // texts and listeners left by an earlier bind of this holder and returns.
        if (childList.size() < 4) {
            for (ImageView iv : new ImageView[]{holder.ivLarge, holder.ivOne, holder.ivTwo, holder.ivThree}) iv.setImageDrawable(null);
            for (TextView tv : new TextView[]{holder.tvNameOne, holder.tvNameTwo, holder.tvNameThree, holder.tvPriceOne, holder.tvPriceTwo, holder.tvPriceThree}) tv.setText(null);
            for (View v : new View[]{holder.ivLarge, holder.llOne, holder.llTwo, holder.llThree}) v.setOnClickListener(null);
            return;
        }

        // Radius 20 is set on every bind, before the cover is loaded into the large image.
        holder. ivLarge.setRadius(20);
        // Loads use the application context, so Glide ties these requests to the application's
        // lifecycle rather than to an activity's.
        Glide.with(App.getAppContext()).load(childList.get(0).getCover()).into(holder. ivLarge);
        Glide.with(App.getAppContext()).load(childList.get(1).getCover()).into(holder . ivOne);
        Glide.with(App.getAppContext()).load(childList.get(2).getCover()).into(holder . ivTwo);
        Glide.with(App.getAppContext()).load(childList.get(3).getCover()).into(holder . ivThree);

        // Names and prices come from children 1 to 3 only. Child 0 contributes just its cover,
        // content and name for the large image link.
        holder. tvNameOne.setText(childList.get(1).getName());
        holder. tvNameTwo.setText(childList.get(2).getName());
        holder. tvNameThree.setText(childList.get(3).getName());

        holder. tvPriceOne.setText(childList.get(1).getPrice());
        holder. tvPriceTwo.setText(childList.get(2).getPrice());
        holder. tvPriceThree.setText(childList.get(3).getPrice());

        // Child 0's content is sent as categoryId, together with its name, to the classify page.
        // The tiles below send their child's content as goods_id to the product detail page
        // instead.
        holder.ivLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/shop/classify/page")
                        .withString("categoryId",childList.get(0).getContent())
                        .withString("name",childList.get(0).getName()).navigation();
            }
        });

        holder.llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/shop/pdt/detail/page")
                        .withString("goods_id", childList.get(1).getContent())
                        .navigation();
            }
        });

        holder.llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/shop/pdt/detail/page")
                        .withString("goods_id", childList.get(2).getContent())
                        .navigation();
            }
        });

        holder.llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/shop/pdt/detail/page")
                        .withString("goods_id", childList.get(3).getContent())
                        .navigation();
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_large)
        TopRoundImageView ivLarge;
        @BindView(R.id.iv_one)
        ImageView ivOne;
        @BindView(R.id.tv_name_one)
        TextView tvNameOne;
        @BindView(R.id.tv_price_one)
        TextView tvPriceOne;
        @BindView(R.id.iv_two)
        ImageView ivTwo;
        @BindView(R.id.tv_name_two)
        TextView tvNameTwo;
        @BindView(R.id.tv_price_two)
        TextView tvPriceTwo;
        @BindView(R.id.iv_three)
        ImageView ivThree;
        @BindView(R.id.tv_name_three)
        TextView tvNameThree;
        @BindView(R.id.tv_price_three)
        TextView tvPriceThree;
        @BindView(R.id.ll_one)
        LinearLayout llOne;
        @BindView(R.id.ll_two)
        LinearLayout llTwo;
        @BindView(R.id.ll_three)
        LinearLayout llThree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
