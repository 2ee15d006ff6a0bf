/*
 * Shows one picked local media as a thumbnail cell for an experience post and reports taps back
 * via the default EventBus. The image path depends on whether the media was cut and/or compressed.
 * A cell tap posts the LocalMedia itself, while the delete icon posts a DeleteExperienceImg
 * wrapping it, so subscribers tell the two apart by event type. Cell height is fixed once per
 * holder.
 */
package org.norveto.norveto.discover.viewbinder;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.eventbus.DeleteExperienceImg;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class ExperienceImgViewBinder extends ItemViewBinder<LocalMedia, ExperienceImgViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_experience_img_cell, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LocalMedia item) {
        int pictureType = PictureMimeType.isPictureType(item.getPictureType());
        // The duration label shows only when the type code returned is 2.
        holder.tvDuration.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
        // Cut but not compressed uses the cut path; any compressed media uses the compressed path;
        // otherwise the original path.
        String path = item.isCut() && !item.isCompressed() ? item.getCutPath() : item.isCompressed() || (item.isCut() && item.isCompressed()) ? item.getCompressPath() : item.getPath();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_FF666666)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.itemView.getContext())
                .load(path)
                .apply(options)
                .into(holder.sriv);
        holder.rlRoot.setOnClickListener(v -> {
            // Posts the raw item, so subscribers must listen for LocalMedia events.
            EventBus.getDefault().post(item);
        });
        holder.ivDelete.setOnClickListener(v -> {
            EventBus.getDefault().post(new DeleteExperienceImg(item));
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv)
        SelectableRoundedImageView sriv;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once in the constructor since it does not depend on the item: a third of the
            // width left after subtracting dip2px(70), integer-divided.
            rlRoot.getLayoutParams().height = (CommUtils.getWidth() - CommUtils.dip2px(70)) / 3;
        }
    }
}
