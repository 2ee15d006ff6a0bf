/*
 * Shows one followed user in the personal follow list and lets the user unfollow them in place.
 * The holder binds the shared follow/fans row views. onBindViewHolder loads the avatar, shows the
 * nickname and a followed-state button, and sets two click handlers. A successful
 * MineDataSource.unFollow call removes the item from the adapter's item list and animates the row
 * out. Tapping the row opens that user's personal page.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * 个人用户关注列表Item
 */
public class FollowUserItemViewBinder extends ItemViewBinder<FollowOrFansModel.Data, FollowUserItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_follow_or_fans_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FollowOrFansModel.Data data) {
        /** 判断头像是否为完整地址，否则拼接CDN前缀 */
        if(data.avatar.startsWith("http")) {
            Glide.with(App.getAppContext())
                    .load(data.avatar)
                    .placeholder(R.mipmap.img_logo)
                    .into(holder.commonCircleImageView);
        } else {
            Glide.with(App.getAppContext())
                    .load(Constant.CDN+data.avatar)
                    .placeholder(R.mipmap.img_logo)
                    .into(holder.commonCircleImageView);
        }
        holder.tvName.setText(data.nickName);
        // Selected state and followed text are reset on every bind, so a recycled row never shows
        // a state left by another row.
        holder.tvFollow.setSelected(true);
        holder.tvFollow.setText("已关注");
        holder.tvFollow.setOnClickListener(v -> MineDataSource.unFollow(data.id + "", new DataSourceCallBack<BaseResponse>(){
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse model) {
                // The index is found first and the item removed second. With items [A, B, C] and B
                // unfollowed, the position is 1, the list becomes [A, C], and notifyItemRemoved(1)
                // runs. A negative index means the item was already removed, so the callback does
                // nothing.
                int position = FollowUserItemViewBinder.this.getAdapter().getItems().indexOf(data);
                if (position < 0) {
                    return;
                }
                FollowUserItemViewBinder.this.getAdapter().getItems().remove(data);
                FollowUserItemViewBinder.this.getAdapter().notifyItemRemoved(position);
            }

            @Override
            public void onError(BaseResponse errorModel) {
                ToastUtils.toastShow(errorModel.message);
            }
        }));
        // The user id is read at tap time and passed as the string extra id.
        holder.itemView.setOnClickListener(v -> {
            /** 跳转至用户个人主页 */
            ARouter.getInstance().build("/personal/main/page").withString("id", data.id + "").navigation();
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cciv_avatar)
        CommonCircleImageView commonCircleImageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_follow)
        TextView tvFollow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
