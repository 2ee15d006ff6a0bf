/*
 * Binds one discover feed entry to a card: it sizes the media area from the first media's aspect
 * ratio, loads the cover and avatar with Glide, and shows the title, author and like count.
 * Tapping the like area calls DiscoverDataSource to like or unlike, and on success updates both
 * the item model and, if still bound, the holder's views. Tapping the card routes to the content
 * page with the item id. The holder remembers its current item so late network callbacks do not
 * write into a recycled row.
 */
package org.norveto.norveto.discover.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class DiscoverItemViewBinder extends ItemViewBinder<DisCoverModel.Data.DataBean, DiscoverItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_discover_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DisCoverModel.Data.DataBean item) {
        // Assumes every item has at least one media; only the first one drives the layout and
        // cover.
        DisCoverModel.MediaData mediaData = item.medias.get(0);
        // Height is half the width left after subtracting dip2px(55), scaled by the media's
        // height/width ratio, in integer maths with the multiply first to keep precision; e.g. a
        // 1080 width with dip2px(55)=165 and a 600x800 image gives 915*800/1200 = 610.
        holder.rlMedia.getLayoutParams().height = (CommUtils.getWidth() - CommUtils.dip2px(55)) * mediaData.height / (2 * mediaData.width);
        holder.tvTitle.setText(item.content);
        if (TextUtils.equals(mediaData.type, "VIDEO")){
            holder.ivVideo.setVisibility(View.VISIBLE);
        }else {
            holder.ivVideo.setVisibility(View.GONE);
        }
        Glide.with(App.getAppContext()).load(Constant.CDN + mediaData.url).into(holder.selectableRoundedImageView);
        holder.tvUserName.setText(item.user.nickeName);
        holder.tvFavorNum.setText("" + item.like);
        if (!TextUtils.isEmpty(item.user.avatar)) {
            // Absolute URLs are loaded as-is; relative paths get the CDN prefix.
            if (item.user.avatar.startsWith("http")) {
                Glide.with(App.getAppContext()).load(item.user.avatar).into(holder.userAvatar);
            } else {
                Glide.with(App.getAppContext()).load(Constant.CDN + item.user.avatar).into(holder.userAvatar);
            }
        } else {
            // Loading null clears whatever avatar a recycled holder showed before.
            Glide.with(App.getAppContext()).load((String) null).into(holder.userAvatar);
        }
        holder.ivLike.setSelected(item.isLike);
        // Recorded so the async like callbacks below can tell whether this holder still shows the
        // same item.
        holder.boundItem = item;
        holder.likeClick.setOnClickListener(v -> {
            // The selected state mirrors item.isLike, set on bind and after each successful
            // request, so it picks unlike for a liked item and like otherwise.
            if (holder.ivLike.isSelected()) {
                DiscoverDataSource.discoverUnLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Counts change only after the server confirms, never optimistically; on
                        // error just the message is toasted.
                        item.like--;
                        item.isLike = false;
                        // If the holder was rebound to another item meanwhile, only the model is
                        // updated and the views are left alone.
                        if (holder.boundItem == item) {
                            holder.ivLike.setSelected(false);
                            holder.tvFavorNum.setText("" + item.like);
                        }
                    }

                    @Override
                    public void onError(BaseResponse errResp) {
                        ToastUtils.toastShow(errResp.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                DiscoverDataSource.discoverLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        item.like++;
                        item.isLike = true;
                        if (holder.boundItem == item) {
                            holder.ivLike.setSelected(true);
                            holder.tvFavorNum.setText("" + item.like);
                        }
                    }

                    @Override
                    public void onError(BaseResponse errResp) {
                        ToastUtils.toastShow(errResp.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // The id is passed as a string under the key "id".
            ARouter.getInstance().build("/discover/content/page").withString("id", item.id + "").navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.sriv)
        SelectableRoundedImageView selectableRoundedImageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.civ_user_avatar)
        CommonCircleImageView userAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_favor_num)
        TextView tvFavorNum;
        @BindView(R.id.click)
        View likeClick;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.rl_media)
        RelativeLayout rlMedia;
        DisCoverModel.Data.DataBean boundItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
