package org.norveto.norveto.discover.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.discover.model.AddImg;
import org.norveto.norveto.utils.CommUtils;

/**
 * The "+" tile after the picked media. A tap posts its AddImg on the default EventBus, where the
 * screen opens the picture picker.
 */
public class AddImgViewBinder extends ItemViewBinder<AddImg, AddImgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.widget_add_img_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AddImg item) {
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(item));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Same height as the media cells beside it: a third of the width left after 70dp.
            itemView.getLayoutParams().height = (CommUtils.getWidth() - CommUtils.dip2px(70)) / 3;
        }
    }
}
