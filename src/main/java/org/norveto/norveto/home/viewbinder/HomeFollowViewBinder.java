/*
 * Fills one row of a follow feed from a HomeFollowModel.Data.Follow and wires its buttons.
 * onCreateViewHolder inflates the row, and its ViewHolder records the content text's initial line
 * limit. onBindViewHolder resets recycled state, sets the avatar, counts and topic tags, and shows
 * an image grid or a video cover depending on the item's type; then it attaches click handlers.
 * Follow, star, like and comment clicks first require a stored token and otherwise open the login
 * route. Star and like successes update both the views and the item's fields, while a follow
 * success removes rows from the adapter. Picture, comment and share clicks leave the row through
 * activity starts and EventBus posts.
 */
package org.norveto.norveto.home.viewbinder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareBean;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.activity.ImagePreviewActivity;
import org.norveto.norveto.home.model.Comment;
import org.norveto.norveto.home.model.HomeFollowModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.NineGridTestLayout;

/**
 * 首页--关注
 */
public class HomeFollowViewBinder extends ItemViewBinder<HomeFollowModel.Data.Follow, HomeFollowViewBinder.ViewHolder> {
    /**
     * Shared by every row this binder draws. It is written on each picture click just before being
     * put into the preview intent.
     */
    private int itemPosition;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout parameters.
        return new ViewHolder(inflater.inflate(R.layout.layout_home_follow_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeFollowModel.Data.Follow item) {
        // An avatar value that already starts with "http" is loaded as given. Anything else is
        // treated as a path under Constant.CDN, so "u/1.png" loads Constant.CDN + "u/1.png".
        if (item.getUser_img().startsWith("http")) {
            Glide.with(App.getAppContext()).load(item.getUser_img()).into(holder.ivHead);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getUser_img()).into(holder.ivHead);
        }
        holder.tvName.setText(item.getUser_nm());
        holder.tvContent.setText(item.getContent());
        // A recycled holder may still show the expand button or an unlimited line count from an
        // earlier item, so both are reset before measuring again.
        holder.tvOpen.setVisibility(View.GONE);
        holder.tvContent.setMaxLines(holder.contentMaxLines);
        // The width is only known after layout, so the check waits for the next global layout
        // pass.
        holder.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The single-line width of the whole text is compared with twice the view's width.
                // For example, a 500 px view gives 1000 px; text measuring 1200 px then shows the
                // expand button, while text measuring 900 px leaves it hidden.
                int textWidth = holder.tvContent.getWidth();
                //两行文字可用的总宽度
                textWidth = 2*textWidth;
                //获取文本内容
                String content = holder.tvContent.getText().toString().trim();
                float strWidth = holder.tvContent.getPaint().measureText(content); //测量文本宽度
                if (strWidth > textWidth) {//文本超过两行时显示展开按钮
                    holder.tvOpen.setVisibility(View.VISIBLE);
                    // Expanding hides the button and lifts the line limit. The limit is restored
                    // to contentMaxLines on the next bind.
                    holder.tvOpen.setOnClickListener(view -> {
                        holder.tvOpen.setVisibility(View.GONE);
                        holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    });
                }
                // After one measurement, later layouts don't measure again.
                holder.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Counts are shown as plain numbers. getIs_sc and getZan act as 1/0 flags for the star and
        // like icons, while getIs_zan supplies the like count.
        holder.tvStarNum.setText(String.valueOf(item.getCollection()));
        holder.ivStar.setSelected(item.getIs_sc() == 1);
        holder.tvMessageNum.setText(String.valueOf(item.getIs_comment()));
        holder.ivLike.setSelected(item.getZan() == 1);
        holder.tvLikeNum.setText(String.valueOf(item.getIs_zan()));
        boolean isFollow = item.getFollowed()==1;
        holder.tvFocus.setSelected(isFollow);
        // The label follows the selected state, and the follow click handler reads that state back
        // from the view.
        holder.tvFocus.setText(isFollow?"已关注":"关注");

        // Each label becomes "#label# ", so labels "a" and "b" give "#a# #b# ". An empty list
        // leaves the theme text empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (HomeFollowModel.Data.Follow.TopicLabelBean topicLabelBean : item.getTopic_label()) {
            stringBuffer.append("#").append(topicLabelBean.getTopic_label()).append("# ");
        }
        holder.tvTheme.setText(stringBuffer);

        // Type "1" shows the image grid and hides the video area; type "2" does the reverse.
        if (item.getType().equals("1")) {
            List<String> followViews = new ArrayList<>();
            List<String> imgList = item.getImg();
            // Every image path is prefixed with Constant.CDN before it reaches the grid.
            for (int i = 0; i < imgList.size(); i++) {
                followViews.add(Constant.CDN + imgList.get(i));
            }
            holder.nineGridLayout.setUrlList(followViews);
            holder.nineGridLayout.setSpacing(15);
            holder.nineGridLayout.setListener(new NineGridTestLayout.OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int index, int position, String url, List<String> urlList, ImageView imageView) {
                    // index goes out as start_item_position and position as
                    // start_item_image_position.
                    HomeFollowViewBinder.this.itemPosition = index;
                    Intent intent = new Intent(getAdapter().getActivityInstance(), ImagePreviewActivity.class);
                    // The cast needs urlList to be an actual ArrayList; any other List type throws
                    // ClassCastException here.
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                    intent.putExtra("start_item_position", HomeFollowViewBinder.this.itemPosition);
                    intent.putExtra("start_item_image_position", position);
                    // The clicked ImageView and its transition name become the shared element of
                    // the scene transition into the preview activity.
                    ActivityOptions options =
                            ActivityOptions.makeSceneTransitionAnimation(getAdapter().getActivityInstance(),
                                    imageView, imageView.getTransitionName());
                    getAdapter().getActivityInstance().startActivity(intent, options.toBundle());
                }
            });
            holder.nineGridLayout.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
        } else if (item.getType().equals("2")) {
            // The cover is voide_img when non-empty, otherwise the first img entry, and both are
            // CDN-prefixed. The fallback needs img to have at least one entry.
            Glide.with(App.getAppContext()).load(Constant.CDN
                    + (TextUtils.isEmpty(item.getVoide_img()) ? item.getImg().get(0) : item.getVoide_img()))
                    .into(holder.ivVideo);
            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback always uses the first img entry as the video path, independent of
                    // which cover was shown.
                    PictureSelector.create(getAdapter().getActivityInstance())
                            .externalPictureVideo(Constant.CDN + item.getImg().get(0));
                }

            });
            holder.nineGridLayout.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
        }

        holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the poster's personal page, keyed by the item's user id.
                ARouter.getInstance().build("/personal/main/page")
                        .withString("id",item.getUser_id())
                        .navigation();
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the content text opens the dynamic's detail page, keyed by the item's
                // id.
                ARouter.getInstance().build("/home/dynamic/detail")
                        .withString("dynamicId",item.getId())
                        .navigation();
            }
        });

        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored token the login route opens and no request is sent. The star,
                // like and comment handlers below follow the same rule.
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends action 2 when the button is currently selected (following) and 1
                // otherwise.
                HomeDataSource.figure(item.getUser_id(), v.isSelected() ? 2 : 1,
                        new DataSourceCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse data) {

                                // The items are copied first because removals shift adapter
                                // positions, so each row's current position is looked up at
                                // removal time. For example, rows by users A, B, A lose both A
                                // rows. The cast assumes every adapter item is a Follow.
                                MultiTypeAdapter adapter = getAdapter();
                                List<Object> list = new ArrayList<>();
                                list.addAll(adapter.getItems());
                                for (int i = 0; i < list.size(); i++) {
                                    if(((HomeFollowModel.Data.Follow) list.get(i)).getUser_id().equals(item.getUser_id())){
                                        adapter.remove(adapter.getPositionForItem(list.get(i)));
                                    }

                                }

                                // v is this same tvFocus, so the state is flipped and the label is
                                // then read from the flipped state.
                                holder.tvFocus.setSelected(!v.isSelected());
                                holder.tvFocus.setText(v.isSelected()?"已关注":"关注");
                            }

                            @Override
                            public void onError(BaseResponse data) {
                                ToastUtils.toastShow(data.message);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
        holder.llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends 2 to remove the star when it is already set and 1 to add one.
                HomeDataSource.collection(item.getId(), holder.ivStar.isSelected() ? 2 : 1,
                        new DataSourceCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse data) {
                                // The icon flips first and the count follows the new state. For
                                // example, 5 unstarred becomes starred and 6. is_sc is then
                                // updated so a rebind shows the same icon.
                                holder.ivStar.setSelected(!holder.ivStar.isSelected());
                                item.setCollection(holder.ivStar.isSelected()?item.getCollection()+1:item.getCollection()-1);
                                holder.tvStarNum.setText(item.getCollection()+"");
                                item.setIs_sc(holder.ivStar.isSelected() ? 1 : 0);
                            }

                            @Override
                            public void onError(BaseResponse data) {
                                ToastUtils.toastShow(data.message);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Same toggle rule as the star, with a fixed third argument of 1.
                HomeDataSource.zan(item.getId(), holder.ivLike.isSelected() ? 2 : 1, 1,
                        new DataSourceCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse data) {
                                holder.ivLike.setSelected(!holder.ivLike.isSelected());
                                // Here is_zan holds the like count and zan the 1/0 flag, matching
                                // how the bind step reads them.
                                item.setIs_zan(holder.ivLike.isSelected()?item.getIs_zan()+1:item.getIs_zan()-1);
                                holder.tvLikeNum.setText(item.getIs_zan()+"");
                                item.setZan(holder.ivLike.isSelected() ? 1 : 0);
                            }

                            @Override
                            public void onError(BaseResponse data) {
                                ToastUtils.toastShow(data.message);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });

            }
        });

        holder.llLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // The comment request is posted as a Comment event carrying the item's id rather
                // than handled inside the row.
                EventBus.getDefault().post(new Comment(item.getId()));
            }
        });

        // Sharing needs no token. The cover is the CDN-prefixed first img entry, so img must not
        // be empty.
        holder.ivShare.setOnClickListener(view -> {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(item.getUser_nm()+"的动态");
                shareBean.setContent(item.getContent());
                shareBean.setImg(Constant.CDN+item.getImg().get(0));
                shareBean.setLink("https://wap.sample-shop.example/appDynamic?id="+item.getId());
                // The filled ShareBean is posted on the default EventBus for subscribers to act
                // on.
                EventBus.getDefault().post(shareBean);
        });
    }

    /**
     * Non-static, so each holder keeps a reference to its binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.ll_leave_message)
        LinearLayout llLeaveMessage;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.nineGridLayout)
        NineGridTestLayout nineGridLayout;
        @BindView(R.id.tv_theme)
        TextView tvTheme;
        @BindView(R.id.rl_user_info)
        RelativeLayout rlUserInfo;
        @BindView(R.id.iv_star)
        ImageView ivStar;
        @BindView(R.id.tv_star_num)
        TextView tvStarNum;
        @BindView(R.id.ll_star)
        LinearLayout llStar;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_open)
        TextView tvOpen;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        /**
         * Line limit read from the inflated layout, restored on each bind to undo an earlier
         * expansion.
         */
        int contentMaxLines;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fields are bound before tvContent is read on the next line; reading it earlier would
            // hit a null field.
            ButterKnife.bind(this, itemView);
            contentMaxLines = tvContent.getMaxLines();
        }
    }
}
