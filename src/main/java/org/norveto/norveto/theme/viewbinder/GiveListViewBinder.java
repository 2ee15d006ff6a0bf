/*
 * Shows one tip entry per list row: avatar, nickname, coin amount and a follow label.
 * onCreateViewHolder inflates layout_give_item, and ViewHolder fills its fields through
 * ButterKnife. onBindViewHolder copies a GiveModel.Data.ListBean into those views and attaches two
 * click handlers. Tapping the row routes to the personal page with the user id. Tapping the follow
 * label routes to the login page when no token is stored; otherwise it calls
 * HomeDataSource.figure, and on success it flips the label and writes the new state back into the
 * item, so a later rebind shows it.
 */
package org.norveto.norveto.theme.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * 打赏列表
 */
public class GiveListViewBinder extends ItemViewBinder<GiveModel.Data.ListBean, GiveListViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_give_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GiveModel.Data.ListBean item) {
        // Avatars that already start with "http" are loaded as given; any other value is prefixed
        // with Constant.CDN before loading.
        if (item.getAvatar().startsWith("http")){
            Glide.with(App.getAppContext()).load(item.getAvatar()).into(holder.ivHead);
        }else {
            Glide.with(App.getAppContext()).load(Constant.CDN +item.getAvatar()).into(holder.ivHead);
        }
        holder.tvName.setText(item.getNickname());
        holder.tvGiveCount.setText("打赏了" + item.getAmount() + "金币");
        // The label's selected state stands for "followed". It drives the label text here and the
        // flag sent when the label is tapped, so both branches set it explicitly, as recycled rows
        // keep the previous item's state.
        if (item.isIs_subscribe()){
            holder.tvFocus.setSelected(item.isIs_subscribe());
            holder.tvFocus.setText("已关注");
        }else {
            holder.tvFocus.setSelected(false);
            holder.tvFocus.setText("关注");
        }
        //个人中心
        holder.rvRoot.setOnClickListener(v -> ARouter.getInstance().build("/personal/main/page").withString("id",item.getUser_id()).navigation());
        //点击关注
        holder.tvFocus.setOnClickListener(view -> {
            // An empty or missing token stops here, before any request is sent.
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            // The flag is 2 when the label is currently selected (shown as followed) and 1 when it
            // is not.
            int flag;
            if (view.isSelected()){
                flag =2;
            }else {
                flag =1;
            }
            HomeDataSource.figure(item.getUser_id(), flag, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // view is holder.tvFocus itself, since the listener was set on it. After the
                    // flip, the next two lines read the new state, so the text and
                    // item.is_subscribe match what is shown.
                    holder.tvFocus.setSelected(!view.isSelected());
                    holder.tvFocus.setText(view.isSelected() ? "已关注" : "关注");
                    item.setIs_subscribe(view.isSelected());
                }


                // On error or finish nothing changes, so a failed request leaves the label as it
                // was.
                @Override
                public void onError(BaseResponse data) {

                }

                @Override
                public void onFinish() {

                }
            });
        });
    }

    /**
     * Fields are package-private so that the generated GiveListViewBinder$ViewHolder_ViewBinding
     * can assign and clear them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_root)
        RelativeLayout rvRoot;

        @BindView(R.id.iv_head)
        CommonCircleImageView ivHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_give_count)
        TextView tvGiveCount;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; they are unusable before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
