/*
 * Fills one recommended-user row with avatar, nickname and follower count, and wires its follow
 * button. Without a stored token the button opens the login route. Otherwise it sends a follow or
 * unfollow request, and on success posts the item itself on EventBus instead of changing the row
 * here.
 */
package org.norveto.norveto.home.viewbinder;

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
import com.lzy.okgo.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.RecommendedModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * 首页-推荐Viewbinder
 */
public class HomeRecommendViewBinder extends ItemViewBinder<RecommendedModel.Data.Recommended, HomeRecommendViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_home_recommend_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendedModel.Data.Recommended item) {
        // The avatar path is always prefixed with Constant.CDN, unlike the follow feed, which
        // loads "http" URLs as given.
        Glide.with(App.getAppContext()).load(Constant.CDN + item.getAvatar()).into(holder.ivHead);
        holder.tvName.setText(item.getNickname());
        // For example, a follow count of 12 shows as "已有12关注".
        holder.tvFollow.setText("已有" + item.getFollow_count() + "关注");
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No token means the login route opens and no request is sent.
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends 2 when the button is selected and 1 otherwise; nothing in this binder
                // changes that selected state.
                HomeDataSource.figure(item.getId(), v.isSelected() ? 2 : 1,
                        new DataSourceCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse data) {//更新外层
                                // Posting the bound item lets a subscriber outside this row
                                // refresh the list, so the button's look is not changed here.
                                EventBus.getDefault().post(item);
                            }

                            @Override
                            public void onError(BaseResponse data) {
                                // Failures show only the server's message; the row stays as it
                                // was.
                                ToastUtils.toastShow(data.message);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        });
    }

    /**
     * Static, so the holder keeps no reference to its binder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the four annotated fields from itemView before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
