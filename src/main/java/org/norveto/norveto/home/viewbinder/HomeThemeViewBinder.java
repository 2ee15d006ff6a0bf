/*
 * Shows one theme entry in a multi-type list and handles taps on it. Creating a holder inflates
 * the theme item layout and binds its title, image and container views. Each bind writes the
 * title, loads the image from the CDN prefix joined to the item's path, and sets the container's
 * click handler. A tap first logs a "topic" analytics event with the theme's id and title, then
 * routes to the theme detail page with the id passed as themeId.
 */
package org.norveto.norveto.home.viewbinder;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.model.HomeThemeModel;

public class HomeThemeViewBinder extends ItemViewBinder<HomeThemeModel.Data.Theme, HomeThemeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected HomeThemeViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeThemeViewBinder.ViewHolder(inflater.inflate(R.layout.layout_home_theme_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeThemeViewBinder.ViewHolder holder, @NonNull HomeThemeModel.Data.Theme item) {
        holder.tvTheme.setText(item.getTitle());
        // Joins the URL by plain string concatenation, so the item's path is appended to
        // Constant.CDN exactly as stored.
        Glide.with(App.getAppContext()).load(Constant.CDN + item.getImg()).into(holder.ivTheme);
        // Each bind replaces the listener, so a recycled row acts on the item it was bound to most
        // recently.
        holder.rlTheme.setOnClickListener(v -> {
            Map<String,String> map=new HashMap<>();
            map.put("topicId",item.getId());
            map.put("title",item.getTitle());
            // The event is recorded against the adapter's activity before navigation starts.
            MobclickAgent.onEvent(getAdapter().getActivityInstance(),"topic",map);
            ARouter.getInstance().build("/home/theme/detail").withString("themeId", item.getId()).navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_theme)
        TextView tvTheme;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.rl_theme)
        RelativeLayout rlTheme;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
