/*
 * Lists new-follower notifications from a single request for page 1, with no refresh or load-more.
 * Each row shows the follower's avatar, name and time, and an unread dot. A button follows or
 * unfollows that user and flips the row's local flag only after the server replies. Tapping the
 * row marks it read locally at once, sends a read request without waiting for its result, and
 * opens the follower's profile page.
 */
package org.norveto.norveto.message.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.message.MessageDataSource;
import org.norveto.norveto.message.model.MessageModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * New-follower notifications, each with a follow-back button.
 */
@Route(path = "/message/follow/page")
public class MessageFollowActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_message_follow;
    }

    @Override
    public String toolTitle() {
        return "新增关注";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MultiTypeAdapter<>(this);
        adapter.register(MessageModel.Data.class, new FollowViewBinder());
        rvContainer.setLayoutManager(new LinearLayoutManager(this));
        rvContainer.setAdapter(adapter);
        // Called once from onCreate, after the adapter is attached, so the first reply has a list
        // to fill.
        request();
    }

    private void request() {
        MessageDataSource.getMessageFollow(1, new DataSourceCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) {
                // The list is cleared before adding, so each reply replaces whatever rows were
                // there.
                adapter.clear();
                if (model.datas != null) {
                    adapter.addAll(model.datas);
                }
            }

            @Override
            public void onError(MessageModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * One "xx 关注了你" row. a_user_id is the user who followed.
     */
    static class FollowViewBinder extends ItemViewBinder<MessageModel.Data, FollowViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.layout_message_follow_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageModel.Data data) {
            // The unread dot shows only while isRead is false. A row click sets it to false
            // without waiting for the server.
            holder.sign.setVisibility(data.isRead ? View.GONE : View.VISIBLE);
            holder.tvTime.setText(data.createdAt);
            String name = "";
            // Without a payload user, name stays empty and the avatar is not loaded, so the row
            // keeps whatever image the recycled view last showed.
            if (data.payLoad != null && data.payLoad.user != null) {
                name = "" + data.payLoad.user.nickName;
                String avatar = data.payLoad.user.avatar;
                // A full http or https URL is loaded as given. Any other value is treated as a
                // path and joined to Constant.CDN, e.g. "a/b.png" becomes Constant.CDN +
                // "a/b.png". img_logo shows while loading, and the load uses the application
                // context.
                if (avatar != null && avatar.startsWith("http")) {
                    Glide.with(App.getAppContext()).load(avatar).apply(RequestOptions.placeholderOf(R.mipmap.img_logo)).into(holder.logo);
                } else {
                    Glide.with(App.getAppContext()).load(Constant.CDN + avatar).apply(RequestOptions.placeholderOf(R.mipmap.img_logo)).into(holder.logo);
                }
            }
            holder.tvTitleAction.setText(name + " 关注了你");
            CommUtils.richAssociationText(holder.tvTitleAction, name + " 关注了你", name);

            // Selected state and label both follow isFollowed, so the two stay in step on every
            // rebind.
            holder.tvFollow.setSelected(data.isFollowed);
            holder.tvFollow.setText(data.isFollowed ? "已关注" : "回关");
            // A new listener is set on each bind and replaces the last one, so a recycled view
            // acts on the data and holder of its current row.
            holder.tvFollow.setOnClickListener(v -> {
                DataSourceCallBack<BaseResponse> callBack = new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The flag flips only on success and the row is rebound, which redraws the
                        // button from the new value. On failure the toast shows the server message
                        // and nothing changes.
                        data.isFollowed = !data.isFollowed;
                        getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        ToastUtils.toastShow(response.message);
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                // The current flag picks the call: a followed user is unfollowed and any other is
                // followed. Both send aUserId as a string.
                if (data.isFollowed) {
                    MineDataSource.unFollow(data.aUserId + "", callBack);
                } else {
                    MineDataSource.follow(data.aUserId + "", callBack);
                }
            });

            holder.itemView.setOnClickListener(v -> {
                // Fire-and-forget: every callback is empty, so a failed read request changes
                // nothing on screen.
                MessageDataSource.readMessage(data.id + "", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onError(BaseResponse response) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                // Marked read locally before the reply, so the dot disappears at once and stays
                // hidden if this row is bound again.
                data.isRead = true;
                holder.sign.setVisibility(View.GONE);
                // Opens the profile of the user who followed, passing aUserId as the string extra
                // "id".
                ARouter.getInstance().build("/personal/main/page").withString("id", data.aUserId + "").navigation();
            });
        }

        /**
         * Views are found by id in the constructor, so each lookup runs once per holder and not on
         * every bind.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            CommonCircleImageView logo;
            TextView tvTitleAction;
            TextView tvTime;
            TextView tvFollow;
            View sign;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                logo = itemView.findViewById(R.id.logo);
                tvTitleAction = itemView.findViewById(R.id.tv_title_action);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvFollow = itemView.findViewById(R.id.tv_follow);
                sign = itemView.findViewById(R.id.sign);
            }
        }
    }
}
