/*
 * Shows one home-feed article as a list cell. onCreateViewHolder inflates the cell layout, and
 * onBindViewHolder fills it from a DataBean: it loads cover and avatar images, wires a like toggle
 * and sets a tap that opens the article. The like handler changes the bound item itself when the
 * server replies with success, so the item's isLiked and like fields drive later clicks and
 * rebinds. Holders are reused, so each bind resets every view it touches, including visibility and
 * the avatar row.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import org.norveto.norveto.home.model.HomeModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CircleImageView;
import org.norveto.norveto.widget.PileLayout;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class HomeCellItemViewBinder extends ItemViewBinder<HomeModel.Data.DataBean, HomeCellItemViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_cell_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeModel.Data.DataBean item) {
        // An empty cover loads null, which clears the recycled cover view and replaces its pending load.
        if (!TextUtils.isEmpty(item.cover)) {
            // A relative cover path gets Constant.CDN put in front of it before loading.
            Glide.with(App.getAppContext()).load(Constant.CDN + item.cover).into(holder.selectableRoundedImageView);
        } else {
            Glide.with(App.getAppContext()).load((String) null).into(holder.selectableRoundedImageView);
        }
        holder.tvTitle.setText(item.title);
        // The counts are turned into strings by concatenation, because setText with an int would
        // read the number as a resource id.
        holder.tvLike.setText(item.like+"");
        holder.tvGood.setText(item.view+"");
        // Visibility is set in both branches, so a reused cell that last showed an unlabelled item
        // makes its category visible again.
        if (TextUtils.isEmpty(item.label)) {
            holder.tvCategory.setVisibility(View.GONE);
        } else {
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.tvCategory.setText(item.label);
        }
        holder.llLike.setSelected(item.isLiked);
        // The listener reads item.isLiked at click time, not at bind time, so after a successful
        // like the next click sends an unlike. With no stored token it only opens the login route
        // and sends no request.
        holder.llLike.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            if (item.isLiked) {
                HomeDataSource.articleUnLike(item.id+"", new DataSourceCallBack<BaseResponse>(){

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The item and the view change only on a successful reply: like 5 with
                        // isLiked true becomes 4 and false. On error the reply's message is shown
                        // and the state stays as it was.
                        holder.llLike.setSelected(false);
                        item.isLiked = false;
                        item.like--;
                        holder.tvLike.setText(item.like+"");
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                HomeDataSource.articleLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        holder.llLike.setSelected(true);
                        item.isLiked = true;
                        item.like++;
                        holder.tvLike.setText(item.like+"");
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        // Clearing first keeps a reused holder from stacking new avatars on top of the previous
        // item's.
        holder.pileLayout.removeAllViews();
        // The share text uses shareUsers.count, while one avatar is added for each users entry, so
        // the two can differ. A null or empty list hides the row and shows a zero count.
        if (item.shareUsers != null && item.shareUsers.users != null && item.shareUsers.users.size() != 0) {
            holder.tvShareNum.setText(item.shareUsers.count + "人分享");
            holder.pileLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.shareUsers.users.size(); i++) {
                CircleImageView imageView = (CircleImageView) LayoutInflater.from(holder.pileLayout.getContext()).
                        inflate(R.layout.item_praise, holder.pileLayout, false);
                // Entries that start with "http" load as they are; other entries get Constant.CDN
                // in front, so "u/1.png" becomes Constant.CDN + "u/1.png".
                if (item.shareUsers.users.get(i).startsWith("http")) {
                    Glide.with(App.getAppContext()).load(item.shareUsers.users.get(i)).into(imageView);
                } else {
                    Glide.with(App.getAppContext()).load(Constant.CDN + item.shareUsers.users.get(i)).into(imageView);
                }
                holder.pileLayout.addView(imageView);
            }
        } else {
            holder.pileLayout.setVisibility(View.GONE);
            holder.tvShareNum.setText("0人分享");
        }
        // Tapping the cell opens the article route, passing the id as a string under "article_id".
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance().build("/home/article/page")
                        .withString("article_id", item.id + "")
                        .navigation()
        );
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv) SelectableRoundedImageView selectableRoundedImageView;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.pile_layout)PileLayout pileLayout;
        @BindView(R.id.tv_share_num)TextView tvShareNum;
        @BindView(R.id.tv_good)TextView tvGood;
        @BindView(R.id.tv_like)TextView tvLike;
        @BindView(R.id.ll_like)LinearLayout llLike;
        @BindView(R.id.tv_category)TextView tvCategory;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The cover height comes from CommUtils.getWidth() in integer math, multiplying before
            // dividing so precision is kept: a value of 1080 gives 1080*177/335 = 570. It runs
            // after the bind call because that call sets the field.
            selectableRoundedImageView.getLayoutParams().height = CommUtils.getWidth() * 177 / 335;

        }
    }
}
