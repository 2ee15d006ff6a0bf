/*
 * Fills a list row for one piece of content the user shared. The row shows the first media image,
 * the title, a review-status label, the income earned and how many people shared it. The holder
 * makes its image square, with a side based on CommUtils.getWidth(), when it is created. Tapping
 * the row opens the content page by its id.
 */
package org.norveto.norveto.mine.viewbinder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.mine.model.ShareContentModel;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class ShareUserExpViewBinder extends ItemViewBinder<ShareContentModel.Data, ShareUserExpViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_share_user_exp, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ShareContentModel.Data item) {

        // The id is passed as a string made by concatenation, so an id of 7 is sent as "7".
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/discover/content/page")
                    .withString("id", item.id+"")
                    .navigation();
        });

        // Only the first media entry is used, so medias must be non-empty. An empty url clears the
        // image instead of loading one.
        DisCoverModel.MediaData media = item.medias.get(0);
        if (!TextUtils.isEmpty(media.url)) {
            Glide.with(App.getAppContext())
                    .load(Constant.CDN+media.url)
                    .into(holder.selectableRoundedImageView);
        } else {
            // Clearing stops a recycled holder from showing the previous item's image. Setting the
            // drawable to null also blanks anything that was set without Glide.
            Glide.with(App.getAppContext()).clear(holder.selectableRoundedImageView);
            holder.selectableRoundedImageView.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.title);
        // status is matched with contains, not equals, and must be non-null. CREATED is tested
        // first, so a status containing both words gets the CREATED style.
        if (item.status.contains("CREATED")) {
            holder.tvSate.setVisibility(View.VISIBLE);
            holder.tvSate.setBackgroundResource(R.drawable.exp_created_bg);
            // Background and text colour are set in each visible branch because a recycled label
            // may still carry the other branch's style.
            holder.tvSate.setTextColor(Color.parseColor("#FFF7F7F7"));
            holder.tvSate.setText("待审中");
        } else if (item.status.contains("REJECTED")) {
            holder.tvSate.setVisibility(View.VISIBLE);
            holder.tvSate.setBackgroundResource(R.drawable.exp_rejected_bg);
            holder.tvSate.setTextColor(Color.parseColor("#FF353535"));
            holder.tvSate.setText("未通过");
        } else {
            // Any other status hides the label, and GONE also frees the space it would take.
            holder.tvSate.setVisibility(View.GONE);
        }
        // income is appended to the yuan sign as it is.
        holder.tvPrice.setText("￥"+item.income);
        // The share count is followed by a fixed suffix, so a shareCnt of 3 shows as 3人分享.
        holder.tvShare.setText(item.shareCnt+"人分享");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv) SelectableRoundedImageView selectableRoundedImageView;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_share) TextView tvShare;
        @BindView(R.id.tv_state) TextView tvSate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The side is CommUtils.getWidth() minus 55dp, then halved with integer division. For
            // example, if getWidth() returns 1080 and dip2px(55) returns 165, then (1080 - 165) /
            // 2 = 457 px.
            int h = (CommUtils.getWidth() - CommUtils.dip2px(55.0F)) / 2;
            // The params object the image already holds is changed in place, before the row is
            // first laid out.
            final ViewGroup.LayoutParams layoutParams = selectableRoundedImageView.getLayoutParams();
            layoutParams.height = h;
            layoutParams.width = h;
        }
    }
}
