/*
 * Shows one image per cell. The item is a path that Glide loads after the CDN prefix. The
 * ViewHolder sets the cell height once at creation, so each cell's height is a third of the width
 * left after the fixed margin.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

public class RetireImgViewBinder extends ItemViewBinder<String, RetireImgViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.layout_retire_img_cell, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull String item) {
        // Glide is given the application context, so the load is not tied to any screen's
        // lifecycle.
        Glide.with(App.getAppContext()).load(Constant.CDN + item).into(vh.sriv);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sriv)
        SelectableRoundedImageView sriv;
        @BindView(R.id.root)
        RelativeLayout rlRoot;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // three cells per row
            int widthTmp = (CommUtils.getWidth() - CommUtils.dip2px(70)) / 3;
            // Only the height is set. The width comes from the layout itself.
            rlRoot.getLayoutParams().height = widthTmp;
        }
    }
}
