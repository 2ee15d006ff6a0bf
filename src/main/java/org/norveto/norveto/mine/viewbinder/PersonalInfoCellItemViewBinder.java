/*
 * Shows one shared content entry as a grid cell with its first image, title, view count and like
 * count. The user can toggle a like or open the entry. onCreateViewHolder inflates the cell, and
 * the ViewHolder makes the image square. onBindViewHolder fills the views from the item and
 * installs two click listeners. The like listener sends an unlike or like request based on the
 * item's current flag. Only on success does it update the item's count and flag in place and
 * refresh the two views, so the list data and the screen stay in step.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import org.norveto.norveto.discover.datasource.DiscoverDataSource;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.mine.model.ShareContentModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class PersonalInfoCellItemViewBinder extends ItemViewBinder<ShareContentModel.Data, PersonalInfoCellItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_info_cell_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull ShareContentModel.Data item) {
        // Only the first media entry is shown. The item must hold at least one, since get(0)
        // throws on an empty list.
        DisCoverModel.MediaData mediaData = item.medias.get(0);
        // The image URL is the CDN prefix followed by the media's relative path.
        Glide.with(App.getAppContext()).load(Constant.CDN + mediaData.url).into(vh.selectableRoundedImageView);
        vh.tvTitle.setText(item.title);
        // Concatenating with an empty string converts the count to text for setText.
        vh.tvViewCnt.setText(item.view + "");
        vh.tvLikeNum.setText(item.likeCnt + "");
        // The like button's selected state mirrors isLiked, so its look matches the item.
        vh.llLike.setSelected(item.isLiked);
        vh.llLike.setOnClickListener(view -> {
            // The request is chosen from the flag as it is at click time. The success callbacks
            // flip that flag, so repeated taps alternate between unlike and like.
            if (item.isLiked) {
                DiscoverDataSource.discoverUnLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Example: likeCnt 12 with isLiked true becomes 11 with isLiked false.
                        item.likeCnt = item.likeCnt - 1;
                        item.isLiked = false;
                        vh.tvLikeNum.setText(item.likeCnt + "");
                        vh.llLike.setSelected(item.isLiked);
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        // On failure the count and flag are left untouched, and only the server
                        // message is shown.
                        ToastUtils.toastShow(error.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            } else {
                DiscoverDataSource.discoverLike(item.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Example: likeCnt 11 with isLiked false becomes 12 with isLiked true.
                        item.likeCnt = item.likeCnt + 1;
                        item.isLiked = true;
                        vh.tvLikeNum.setText(item.likeCnt + "");
                        vh.llLike.setSelected(item.isLiked);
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

        // Taps on the cell outside the like button, which handles its own clicks, open the content
        // page with the item id passed as a string.
        vh.itemView.setOnClickListener(view -> {
            ARouter.getInstance().build("/discover/content/page").withString("id",item.id + "").navigation();
        });

    }

    /**
     * Holds the cell's views, which ButterKnife fills from the annotated ids, and fixes the image
     * size once at creation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv)
        SelectableRoundedImageView selectableRoundedImageView;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_collect_num)
        TextView tvViewCnt;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // square image, two per row
            int widthTmp = (CommUtils.getWidth() - CommUtils.dip2px(55)) / 2;
            ViewGroup.LayoutParams layoutParams = selectableRoundedImageView.getLayoutParams();
            // The params are changed before the view is attached, so the first layout pass already
            // uses the new size.
            layoutParams.height = widthTmp;
            layoutParams.width = widthTmp;
        }
    }
}
