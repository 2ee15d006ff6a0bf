/*
 * Binds each GiveModel.Data.ListBean to a row that shows only its avatar. Creation inflates
 * layout_give_head without attaching it to the parent. Binding loads the avatar into the circular
 * view through Glide with the application context.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.widget.CommonCircleImageView;

public class GiveViewBinder extends ItemViewBinder<GiveModel.Data.ListBean, GiveViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder((inflater.inflate(R.layout.layout_give_head, parent, false)));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GiveModel.Data.ListBean item) {
        // An avatar beginning with http loads as given; any other value is treated as a path and
        // prefixed with Constant.CDN, so "/u/1.png" loads from Constant.CDN + "/u/1.png".
        if (item.getAvatar().startsWith("http")) {
            Glide.with(App.getAppContext()).load(item.getAvatar()).into(holder.ivHead);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getAvatar()).into(holder.ivHead);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills ivHead from the row through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
