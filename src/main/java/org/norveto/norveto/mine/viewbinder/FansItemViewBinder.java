/*
 * Binds one FollowOrFansModel.Data into a fans row and wires two clicks. The follow button calls
 * MineDataSource.follow or unFollow depending on isFollowed. Only a successful reply flips the
 * flag and asks the adapter to redraw the row, so the button text and selected state come from the
 * flag. A row click opens the personal page route with the user's id.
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
import com.bumptech.glide.request.RequestOptions;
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
 * 粉丝列表Item: avatar, name and a follow-back button that toggles with is_followed.
 */
public class FansItemViewBinder extends ItemViewBinder<FollowOrFansModel.Data, FansItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_fans_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FollowOrFansModel.Data data) {
        // Absolute URLs load as they are; any other value is treated as a path under Constant.CDN,
        // e.g. "a/1.png" loads Constant.CDN + "a/1.png".
        if (data.avatar.startsWith("http")) {
            Glide.with(App.getAppContext()).load(data.avatar).apply(RequestOptions.placeholderOf(R.mipmap.img_logo)).into(holder.commonCircleImageView);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + data.avatar).apply(RequestOptions.placeholderOf(R.mipmap.img_logo)).into(holder.commonCircleImageView);
        }
        holder.tvName.setText(data.nickName);
        holder.tvFollow.setSelected(data.isFollowed);
        holder.tvFollow.setText(data.isFollowed ? "已关注" : "回关");
        // Listeners are set anew on each bind so a reused holder acts on the current data, not on
        // the row it showed before.
        holder.tvFollow.setOnClickListener(v -> {
            DataSourceCallBack<BaseResponse> callBack = new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    data.isFollowed = !data.isFollowed;
                    // The position is read when the reply arrives, since rows may have moved since
                    // the click; the rebind then shows the new label.
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                }

                @Override
                public void onError(BaseResponse model) {
                    // The server's message is shown and isFollowed stays as it was.
                    ToastUtils.toastShow(model.message);
                }

                @Override
                public void onFinish() {
                }
            };
            // The request matches the current flag: followed users are unfollowed and others are
            // followed; the id is sent as its string form.
            if (data.isFollowed) {
                MineDataSource.unFollow(data.id + "", callBack);
            } else {
                MineDataSource.follow(data.id + "", callBack);
            }
        });
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance().build("/personal/main/page").withString("id", data.id + "").navigation());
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
