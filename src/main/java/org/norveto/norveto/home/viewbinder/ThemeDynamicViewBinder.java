/*
 * Binds one dynamic post (ThemeDynamicModel.Data.Dynamic) into a list row and wires the row's
 * actions. onCreateViewHolder inflates the row layout, and the ViewHolder finds its views and
 * records the content's layout max lines. onBindViewHolder fills author, text, labels and counts,
 * shows an image grid or a video cover by type, and attaches click listeners. Follow, collect and
 * like first check for a stored token, then call HomeDataSource and change the row's selected
 * state and counts only in the success callback. Comment and share post events on the default
 * EventBus instead of acting here.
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
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareBean;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.activity.ImagePreviewActivity;
import org.norveto.norveto.home.model.ThemeDynamicModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.NineGridTestLayout;

/**
 * 主题动态adapter
 */

public class ThemeDynamicViewBinder extends ItemViewBinder<ThemeDynamicModel.Data.Dynamic, ThemeDynamicViewBinder.ViewHolder> {

    /**
     * Shared by all rows of this binder. Each picture click overwrites it with the clicked grid's
     * position, and it is then sent to the preview screen as start_item_position.
     */
    private int itemPosition;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.layout_home_dynamic_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ThemeDynamicModel.Data.Dynamic item) {
        // Avatar paths that already start with http are loaded as given. Any other value, for
        // example "u/1.png", is loaded as Constant.CDN + "u/1.png".
        if (item.getUser_img().startsWith("http")) {
            Glide.with(App.getAppContext()).load(item.getUser_img()).into(holder.ivHead);
        } else {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getUser_img()).into(holder.ivHead);
        }
        holder.tvName.setText(item.getUser_nm());
        // Rows are recycled, so the collapsed state is reset on every bind. The expand button is
        // hidden and the line limit goes back to the one read from the layout, undoing any earlier
        // setMaxLines(Integer.MAX_VALUE).
        holder.tvOpen.setVisibility(View.GONE);
        holder.tvContent.setMaxLines(holder.contentMaxLines);
        holder.tvContent.setText(item.getContent());

        // The width is zero until layout, so measuring waits for a global layout pass. The
        // listener removes itself after its first run, whether or not the expand button is shown.
        holder.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                double contentWidth = holder.tvContent.getWidth();
                float textWidth = holder.tvContent.getPaint().measureText(holder.tvContent.getText().toString().trim());
                // Compares the single-line pixel width of the trimmed text with twice the view
                // width, as a rough two-line test. With a 500 px wide view, text measuring 1200 px
                // shows the expand button and 900 px does not. Pressing the button hides it and
                // removes the line limit.
                if (textWidth > contentWidth * 2) {
                    holder.tvOpen.setVisibility(View.VISIBLE);
                    holder.tvOpen.setOnClickListener(view -> {
                        holder.tvOpen.setVisibility(View.GONE);
                        holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    });
                }
                holder.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The liked state is read from getZan_count() and the like counter from getIs_zan(). The
        // like handler below raises or lowers getIs_zan() in step with the icon's selected state.
        holder.ivLike.setSelected(item.getZan_count() == 1);
        holder.tvLikeNum.setText(String.valueOf(item.getIs_zan()));
        holder.tvMessageNum.setText(item.getIs_comment());
        holder.ivStar.setSelected(item.getIs_sc() == 1);
        holder.tvStarNum.setText(String.valueOf(item.getCollection()));

        // The follow button's selected state doubles as the current follow state, which the follow
        // handler reads to choose its request.
        boolean selected = item.getFocus() == 1;
        holder.tvFocus.setSelected(selected);
        holder.tvFocus.setText(selected ? "已关注" : "关注");


        StringBuffer labels = new StringBuffer();
        // Each label becomes "#label# ", so labels "run" and "food" give "#run# #food# ". An empty
        // list leaves the theme text empty.
        for (ThemeDynamicModel.Data.Dynamic.LabelBean bean : item.getLabel()) {
            labels.append("#").append(bean.getTopic_label()).append("# ");
        }
        holder.tvTheme.setText(labels);

        // Type "1" shows the image grid, with every image path prefixed by Constant.CDN. Type "2"
        // hides the grid and shows the video cover.
        if (item.getType().equals("1")) {
            List<String> images = new ArrayList<>();
            List<String> imgs = item.getImg();
            for (int i = 0; i < imgs.size(); i++) {
                images.add(Constant.CDN + imgs.get(i));
            }

            holder.nineGridLayout.setUrlList(images);
            holder.nineGridLayout.setSpacing(15);
            holder.nineGridLayout.setListener(new NineGridTestLayout.OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int clickItemPosition, int imagePosition, String url, List<String> urlList, ImageView imageView) {
                    // The intent carries the full URL list plus the row and image positions. The
                    // clicked ImageView's transition name lets the preview animate from that
                    // image.
                    itemPosition = clickItemPosition;
                    Intent intent = new Intent(getAdapter().getActivityInstance(), ImagePreviewActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                    intent.putExtra("start_item_position", itemPosition);
                    intent.putExtra("start_item_image_position", imagePosition);
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getAdapter().getActivityInstance()
                            , imageView, imageView.getTransitionName());
                    getAdapter().getActivityInstance().startActivity(intent, options.toBundle());
                }
            });
            holder.nineGridLayout.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
        } else if (item.getType().equals("2")) {
            // The cover is getVoide_img() when it is non-empty, otherwise the first entry of
            // getImg(). Tapping the cover plays the first entry of getImg() through
            // PictureSelector.
            Glide.with(App.getAppContext()).load(Constant.CDN + (TextUtils.isEmpty(item.getVoide_img()) ? item.getImg().get(0) : item.getVoide_img())).into(holder.ivVideo);
            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(getAdapter().getActivityInstance()).externalPictureVideo(Constant.CDN + item.getImg().get(0));
                }
            });
            holder.nineGridLayout.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
        }

        // Tapping the author block opens that user's page, and tapping the text opens the post's
        // detail page. Both go through ARouter routes carrying the relevant id.
        holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/personal/main/page").withString("id", item.getUser_id()).navigation();
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", item.getId()).navigation();
            }
        });

        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored token the user is routed to that page and no request is sent.
                // The star, like and comment handlers start with the same check.
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends 2 when the button is selected (already following) and 1 otherwise. On
                // success the selected state flips and the label follows it. On error the server
                // message is shown as a toast and nothing changes.
                HomeDataSource.figure(item.getUser_id(), view.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        holder.tvFocus.setSelected(!view.isSelected());
                        holder.tvFocus.setText(view.isSelected() ? "已关注" : "关注");
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        ToastUtils.toastShow(response.message);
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
                // Same pattern as follow: 2 when already collected, 1 otherwise. On success the
                // star flips and the count moves with it, so an unselected count of 5 becomes 6
                // selected, and a second successful tap brings it back to 5.
                HomeDataSource.collection(item.getId(), holder.ivStar.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        holder.ivStar.setSelected(!holder.ivStar.isSelected());
                        item.setCollection(holder.ivStar.isSelected() ? item.getCollection() + 1 : item.getCollection() - 1);
                        holder.tvStarNum.setText(item.getCollection() + "");
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        ToastUtils.toastShow(response.message);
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

                // Chooses 2 or 1 from the like icon's selected state, as for collecting. On
                // success it adjusts getIs_zan() by one and shows the new value.
                HomeDataSource.zan(item.getId(), holder.ivLike.isSelected() ? 2 : 1, 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        holder.ivLike.setSelected(!holder.ivLike.isSelected());
                        item.setIs_zan(holder.ivLike.isSelected() ? item.getIs_zan() + 1 : item.getIs_zan() - 1);
                        holder.tvLikeNum.setText(item.getIs_zan() + "");
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        ToastUtils.toastShow(response.message);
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
                // Only posts the post id. Any reply UI is left to a subscriber for String events
                // on the default EventBus.
                EventBus.getDefault().post(item.getId());
            }
        });

        // Builds a ShareBean with the title "<user name>的动态", the post text and a link ending in
        // the post id, then posts it on the default EventBus for a subscriber to share. Unlike the
        // other actions, sharing needs no token.
        holder.ivShare.setOnClickListener(view -> {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(item.getUser_nm() + "的动态");
            shareBean.setContent(item.getContent());
            // Uses the first entry of getImg() when there is one.
            if (!item.getImg().isEmpty()) {
                shareBean.setImg(Constant.CDN + item.getImg().get(0));
            }
            shareBean.setLink("https://wap.share-host.example/appDynamic?id=" + item.getId());
            EventBus.getDefault().post(shareBean);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_open)
        TextView tvOpen;
        @BindView(R.id.nineGridLayout)
        NineGridTestLayout nineGridLayout;
        @BindView(R.id.tv_theme)
        TextView tvTheme;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.ll_leave_message)
        LinearLayout llLeaveMessage;
        @BindView(R.id.tv_star_num)
        TextView tvStarNum;
        @BindView(R.id.ll_star)
        LinearLayout llStar;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.iv_star)
        ImageView ivStar;
        @BindView(R.id.rl_user_info)
        RelativeLayout rlUserInfo;
        /**
         * The max lines set in the layout, captured once after binding so that each bind can
         * restore the collapsed height.
         */
        int contentMaxLines;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before tvContent is read, because the field is null until ButterKnife binds
            // it.
            ButterKnife.bind(this, itemView);
            contentMaxLines = tvContent.getMaxLines();
        }
    }

}
