/*
 * Fills one row of the home feed list from a dynamic item and wires the row's buttons.
 * onCreateViewHolder inflates the item layout once per holder, while onBindViewHolder runs on
 * every use of a holder. Each bind first resets state a recycled row may carry, then writes the
 * author, text, counts and labels, and either an image grid or a video thumbnail. Follow, star and
 * zan taps check for a stored token and go to the "/mine/logo/page" route when it is empty;
 * otherwise they call HomeDataSource and flip the selected state and the item model only on
 * success, so a later bind shows the same state. Comment and share taps are posted as EventBus
 * events for other screens to handle.
 */
package org.norveto.norveto.home.viewbinder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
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
import org.norveto.norveto.home.model.Comment;
import org.norveto.norveto.home.model.HomeDynamicModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.NineGridTestLayout;

/**
 * 动态ViewBinder
 */
public class HomeDynamicViewBinder extends ItemViewBinder<HomeDynamicModel.Data.Dynamic, HomeDynamicViewBinder.ViewHolder> {

    /**
     * Index of the last grid picture tapped in any row. It is shared by all rows this binder
     * serves and is overwritten on each tap before being put into the preview intent.
     */
    private int itemPosition;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        return new ViewHolder(inflater.inflate(R.layout.layout_home_dynamic_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeDynamicModel.Data.Dynamic item) {
        // Avatar paths that start with "http" are used as given; anything else is treated as
        // relative and prefixed with Constant.CDN.
        if (item.getUser_img().startsWith("http")){
            Glide.with(App.getAppContext()).load(item.getUser_img()).into(holder.ivHead);
        }else {
            Glide.with(App.getAppContext()).load(Constant.CDN + item.getUser_img()).into(holder.ivHead);
        }
        // A recycled holder may still show the expand button or an unlimited line count from an
        // earlier item, so both are reset to the layout's defaults before the new text is set.
        holder.tvOpen.setVisibility(View.GONE);
        holder.tvContent.setMaxLines(holder.contentMaxLines);
        holder.tvName.setText(item.getUser_nm());
        holder.tvContent.setText(item.getContent());
        // The view's width is only known after layout, so the check waits for the next global
        // layout pass.
        holder.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 可用宽度
                double width = holder.tvContent.getWidth();
                String text = holder.tvContent.getText().toString();
                Paint paint = holder.tvContent.getPaint();
                // Measures the whole trimmed text as if on one line. For a 300 px wide view, text
                // measuring 750 px gives 750 > 600, so the expand button appears, while 550 px of
                // text leaves it hidden.
                double textWidth = paint.measureText(text.trim());
                // 文字超过两行宽度时显示展开按钮
                if (textWidth > width * 2) {
                    holder.tvOpen.setVisibility(View.VISIBLE);
                    holder.tvOpen.setOnClickListener(view -> {
                        holder.tvOpen.setVisibility(View.GONE);
                        // Expanding removes the line cap entirely; it stays removed until the next
                        // bind restores contentMaxLines.
                        holder.tvContent.setMaxLines(Integer.MAX_VALUE);
                    });
                }
                // Detached after the first measurement, so later layout passes do not measure
                // again.
                holder.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The like and star icons use their selected state as the on/off flag, set only when the
        // field equals 1; every other value shows them off.
        holder.ivLike.setSelected(item.getZan_count() == 1);
        holder.tvLikeNum.setText(String.valueOf(item.getZan()));
        holder.tvMessageNum.setText(item.getComment());
        holder.ivStar.setSelected(item.getIs_sc() == 1);
        holder.tvStarNum.setText(String.valueOf(item.getCollection()));
        // The follow button's selected state and its label both come from is_follow; the tap
        // handler below reads that state back to choose the request code.
        boolean isSelect = item.getIs_follow() == 1;
        holder.tvFocus.setSelected(isSelect);
        holder.tvFocus.setText(isSelect ? "已关注" : "关注");
        StringBuffer stringBuffer = new StringBuffer();
        // Each label becomes "#topic# ", so labels A and B show as "#A# #B# ", and an empty label
        // list leaves the text blank.
        for (HomeDynamicModel.Data.Dynamic.LabelBean labelBean : item.getLabel()) {
            stringBuffer.append("#");
            stringBuffer.append(labelBean.getTopic_label());
            stringBuffer.append("# ");
        }
        holder.tvTheme.setText(stringBuffer);
        // Any other type hides both the grid and the video.
        if (item.getType().equals("1")) {
            // Image items turn every img_voide path into a CDN URL, so ["a.jpg", "b.jpg"] becomes
            // [CDN+"a.jpg", CDN+"b.jpg"]; unlike the avatar, entries are always prefixed.
            List<String> mImagelistUrl = new ArrayList<>();
            List<String> img_voide = item.getImg_voide();
            for (int i = 0; i < img_voide.size(); i++) {
                String s = img_voide.get(i);
                mImagelistUrl.add(Constant.CDN+s);
            }
            holder.nineGridLayout.setUrlList(mImagelistUrl);
            holder.nineGridLayout.setSpacing(15);
            holder.nineGridLayout.setListener(new NineGridTestLayout.OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int index, int position, String url, List<String> urlList, ImageView imageView) {
                    // The grid reports two indices: index goes into the shared field and is sent
                    // as start_item_position, and position is sent as start_item_image_position.
                    // The tapped ImageView's transition name drives the shared-element animation
                    // into ImagePreviewActivity.
                    itemPosition = index;
                    Intent intent = new Intent(getAdapter().getActivityInstance(), ImagePreviewActivity.class);
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                    intent.putExtra("start_item_position", itemPosition);
                    intent.putExtra("start_item_image_position", position);
                    ActivityOptions activityOptions = ActivityOptions.
                            makeSceneTransitionAnimation(getAdapter().getActivityInstance(), imageView, imageView.getTransitionName());
                    getAdapter().getActivityInstance().startActivity(intent, activityOptions.toBundle());
                }
            });
            holder.nineGridLayout.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
        } else if (item.getType().equals("2")) {
            // The thumbnail uses voide_img when it is non-empty and otherwise the first img_voide
            // entry, while playback always uses the first img_voide entry.
            Glide.with(App.getAppContext()).load(Constant.CDN + (TextUtils.isEmpty(item.getVoide_img()) ? item.getImg_voide().get(0) : item.getVoide_img())).into(holder.ivVideo);
            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureSelector.create(getAdapter().getActivityInstance()).externalPictureVideo(Constant.CDN + item.getImg_voide().get(0));
                }
            });
            holder.nineGridLayout.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
        } else {
            holder.nineGridLayout.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
        }

        // These click handlers are replaced on each bind, so each acts on the item last bound to
        // this holder.
        holder.rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开个人主页
                ARouter.getInstance().build("/personal/main/page").withString("id", item.getUser_id()).navigation();
            }
        });
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开动态详情页面
                ARouter.getInstance().build("/home/dynamic/detail").withString("dynamicId", item.getId()).navigation();
            }
        });
        //关注
        holder.tvFocus.setOnClickListener(view -> {
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
            } else {
                // Request code 2 is sent when the button currently shows followed, and 1 when it
                // does not; the UI and is_follow change only in onSuccess.
                HomeDataSource.figure(item.getUser_id(), view.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse mData) {
                        // view is tvFocus itself, so after this call view.isSelected() already
                        // reads the new state, which the label and is_follow then follow; an
                        // unfollowed row becomes selected, with "已关注" and 1.
                        holder.tvFocus.setSelected(!view.isSelected());
                        holder.tvFocus.setText(view.isSelected() ? "已关注" : "关注");
                        item.setIs_follow(view.isSelected() ? 1 : 0);
                    }

                    @Override
                    public void onError(BaseResponse mBaseReponse) {
                        // On error the button stays as it was, and only the server message is
                        // shown.
                        ToastUtils.toastShow(mBaseReponse.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        //收藏
        holder.llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                } else {
                    // Follows the same pattern as the follow button: 2 when the item is already
                    // starred, else 1.
                    HomeDataSource.collection(item.getId(), holder.ivStar.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse mData) {
                            //请求成功之后再取反
                            holder.ivStar.setSelected(!holder.ivStar.isSelected());
                            // The count follows the new state: starring an item with 5 collections
                            // shows 6, and unstarring it shows 4.
                            item.setCollection(holder.ivStar.isSelected() ? item.getCollection() + 1 : item.getCollection() - 1);
                            holder.tvStarNum.setText(item.getCollection() + "");
                            item.setIs_sc(holder.ivStar.isSelected() ? 1 : 0);
                        }

                        @Override
                        public void onError(BaseResponse mBaseReponse) {
                            ToastUtils.toastShow(mBaseReponse.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }
        });

        //赞
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                } else {
                    // Sends 2 when the item is already liked, else 1; this row always passes 1 as
                    // the third argument.
                    HomeDataSource.zan(item.getId(), holder.ivLike.isSelected() ? 2 : 1, 1, new DataSourceCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse mData) {
                            holder.ivLike.setSelected(!holder.ivLike.isSelected());
                            // Uses the same count rule as the star: liking from 10 shows 11,
                            // unliking shows 9, and zan_count records the new state as 1 or 0.
                            item.setZan(holder.ivLike.isSelected() ? item.getZan() + 1 : item.getZan() - 1);
                            holder.tvLikeNum.setText(item.getZan() + "");
                            item.setZan_count(holder.ivLike.isSelected() ? 1 : 0);
                        }

                        @Override
                        public void onError(BaseResponse mBaseReponse) {
                            ToastUtils.toastShow(mBaseReponse.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

            }
        });
        //留言
        holder.llLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                } else {
                    // The row opens no comment box itself; it posts a Comment carrying the item id
                    // for a subscriber to handle.
                    EventBus.getDefault().post(new Comment(item.getId()));
                }
            }
        });
        //分享
        holder.ivShare.setOnClickListener(view -> {
            ShareBean shareBean=new ShareBean();
            shareBean.setTitle(item.getUser_nm()+"的动态");
            shareBean.setContent(item.getContent());
            // The share image is the first img_voide entry with the CDN prefix, when there is one.
            if (!item.getImg_voide().isEmpty()) {
                shareBean.setImg(Constant.CDN + item.getImg_voide().get(0));
            }
            shareBean.setLink("https://wap.sample-media.example/appDynamic?id="+item.getId());
            // The share itself is left to whichever subscriber receives the posted ShareBean. For
            // an item with no images, the bean is posted without an image.
            EventBus.getDefault().post(shareBean);
        });
    }

    /**
     * Holds the views of one row. Binding happens in the constructor, so every annotated field is
     * set before the first onBindViewHolder.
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
         * Line cap from the inflated layout, read once after binding so every later bind can
         * restore it after an expand.
         */
        int contentMaxLines;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentMaxLines = tvContent.getMaxLines();
        }
    }
}
