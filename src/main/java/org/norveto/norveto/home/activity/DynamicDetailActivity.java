/*
 * Shows one post's detail screen. It loads the post by the id from the intent, then fills in
 * either a video player or a height-scaled image banner, plus the author header, counts, follow
 * state and topic tags. Comments are paged through the refresh layout, and the tip list reloads
 * whenever a BaseResponse arrives on the event bus. Like, favorite, follow, tip and share actions
 * depend on the loaded post in the dynamic field, and most also need a login token. After the
 * server accepts an action, the screen updates its own state locally.
 */
package org.norveto.norveto.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.ui.ControlPanel;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.DynamicCommentModel;
import org.norveto.norveto.home.model.DynamicDetailModel;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.home.viewbinder.DynamicCommentViewBinder;
import org.norveto.norveto.home.viewbinder.GiveViewBinder;
import org.norveto.norveto.mine.model.Focus;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;
import org.norveto.norveto.theme.GiveGoldDialog;
import org.norveto.norveto.theme.datasource.ThemeDataSource;
import org.norveto.norveto.theme.model.ImageInfo;
import org.norveto.norveto.utils.GlideImageLoader;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;
import org.norveto.norveto.widget.DynamicCommentPopupWindow;

@Route(path = "/home/dynamic/detail")
public class DynamicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ShareDialogHelper.ShareCallListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title_focus)
    TextView tvTitleFocus;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_head)
    CommonCircleImageView ivTitleHead;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_head)
    CommonCircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_give)
    RecyclerView recyclerViewGive;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Injected from the "dynamicId" intent extra. It is used by every request on this screen and
     * as the suffix of the share link.
     */
    @Autowired(name = "dynamicId")
    String dynamicId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    private View toolbarOpen;
    private View toolbarClose;
    /**
     * Null until the detail request succeeds, which is why the click handlers return early while
     * it is null.
     */
    private DynamicDetailModel.Data dynamic;
    private DynamicCommentPopupWindow popupWindow;
    private GiveGoldDialog giveGoldDialog;
    /**
     * One-based page of the comment list. It is advanced before a load-more request and rolled
     * back if that request fails.
     */
    private int page = 1;
    MultiTypeAdapter adapter, giveAdapter;
    private String shareTitle = "示例应用";
    Bitmap bitmap;
    /**
     * Base share link. The post id is appended to it for share text, web share and clipboard copy.
     */
    private String SHAREURL = "https://wap.shop.example/appDynamic?id=";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used straight after super.onCreate, so they must already be bound by
        // the time it returns.
        super.onCreate(savedInstanceState);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Registration is balanced by unregister in onDestroy. The registration lets
        // onFocusChanged and request receive events.
        EventBus.getDefault().register(this);
        init();
        initRecyclerView();
        initGiveRecyclerView();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While the in-page author row is still within its visible range, the toolbar
                // shows the share button. Once the row scrolls past, the toolbar hides share and
                // shows the compact author info and follow button instead.
                llUserInfo.setVisibility(isVisibleLocal(rlUserInfo) ? View.GONE : View.VISIBLE);
                tvTitleFocus.setVisibility(isVisibleLocal(rlUserInfo) ? View.GONE : View.VISIBLE);
                rlShare.setVisibility(!isVisibleLocal(rlUserInfo) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_dynamic_detail1;
    }

    @Override
    public String toolTitle() {
        return null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    private void init() {
        HomeDataSource.getDynamicDetail(dynamicId, new DataSourceCallBack<DynamicDetailModel>() {
            @Override
            public void onSuccess(DynamicDetailModel model) {
                // Stored first so that later clicks and share callbacks see a loaded post.
                dynamic = model.data;

                // Type "2" plays the first entry of getImg from the CDN as a video. Every other
                // type shows the images in the banner.
                if (dynamic.getType().equals("2")) {
                    videoView.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    videoView.setUp(Constant.CDN + dynamic.getImg().get(0));
                    videoView.setControlPanel(new ControlPanel(DynamicDetailActivity.this));
                    videoView.start();
                } else {

                    // A copy is passed because initBanner prefixes entries in place. The copy
                    // keeps dynamic.getImg() relative, so the share methods can add the CDN prefix
                    // once.
                    initBanner(new ArrayList<>(dynamic.getImg()));
                }

                // Constant.CDN is shared app-wide. The avatar code below and the share thumbnails
                // prefix relative paths with it.
                // The avatar may already be an absolute URL; otherwise it is a relative upload
                // path and gets the CDN prefix.
                if (dynamic.getUser_img().startsWith("http")) {
                    Glide.with(App.getAppContext()).load(dynamic.getUser_img()).into(ivTitleHead);
                    Glide.with(App.getAppContext()).load(dynamic.getUser_img()).into(ivHead);
                } else {
                    Glide.with(App.getAppContext()).load(Constant.CDN + dynamic.getUser_img()).into(ivTitleHead);
                    Glide.with(App.getAppContext()).load(Constant.CDN + dynamic.getUser_img()).into(ivHead);
                }

                tvTitleName.setText(dynamic.getUser_nm());
                tvName.setText(dynamic.getUser_nm());
                tvContent.setText(dynamic.getContent());
                // A value of 1 marks the icon or follow button as selected. Any other value leaves
                // it unselected.
                ivLike.setSelected(dynamic.getZan_count() == 1);
                tvLikeNum.setText(String.valueOf(dynamic.getZan()));
                tvMessageNum.setText(String.valueOf(dynamic.getComment()));
                ivStar.setSelected(dynamic.getIs_sc() == 1);
                tvStarNum.setText(String.valueOf(dynamic.getCollection()));
                tvTitleFocus.setSelected(dynamic.getFollow() == 1);
                tvTitleFocus.setText(dynamic.getFollow() == 1 ? "已关注" : "关注");
                tvFocus.setSelected(dynamic.getFollow() == 1);
                tvFocus.setText(dynamic.getFollow() == 1 ? "已关注" : "关注");

                StringBuffer stringBuffer = new StringBuffer();
                // Builds one tag string. For labels "a" and "b" the text becomes "#a# #b# ", with
                // a trailing space.
                for (DynamicDetailModel.Data.LabelBean labelBean : dynamic.getLabel()) {
                    stringBuffer.append("#").append(labelBean.getTopic_label()).append("# ");
                }
                tvTheme.setText(stringBuffer);
                // Registered only after the post loads, because getWebUrl and getImageLocal read
                // dynamic.
                setShareListener(DynamicDetailActivity.this);
            }

            @Override
            public void onError(DynamicDetailModel model) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void initBanner(List<String> images) {

        // Looks up the same view as the banner field under a local name, so the callbacks below
        // capture this reference.
        Banner banner = findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Turns each relative path into a full CDN URL. The preview screen and the size lookup
        // both receive these full URLs.
        for (int i = 0; i < images.size(); ++i) {
            images.set(i, Constant.CDN + images.get(i));
        }
        //获取第一张图片的宽
        ThemeDataSource.getImageInfo(images.get(0), new JsonCallback<ImageInfo>() {
            @Override
            public void onSuccess(Response<ImageInfo> response) {
                super.onSuccess(response);
                String width = response.body().getImageWidth().getValue();
                String height = response.body().getImageHeight().getValue();
                //获取屏幕的宽
                WindowManager wm = getWindowManager();
                int screenWidth = wm.getDefaultDisplay().getWidth();
                //按屏幕宽度等比缩放轮播图高度
                double ratio = (Integer.valueOf(width) * 1.0) / (screenWidth * 1.0);
                double bannerHeight = (Integer.valueOf(height) * 1.0) / ratio;
                // Layout and banner setup are posted to the UI thread, because this callback's
                // thread is not guaranteed to be the main thread.
                DynamicDetailActivity.this.runOnUiThread(() -> {
                    banner.getLayoutParams().height = (int) bannerHeight;
                    banner.setImages(images);
                    banner.isAutoPlay(false);
                    banner.setIndicatorGravity(BannerConfig.RIGHT);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                });
            }
        });

        //轮播图点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(DynamicDetailActivity.this, ImagePreviewActivity.class);
                // Sends the CDN-prefixed list, and the tapped position is used as both starting
                // positions.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) images);
                intent.putExtra("start_item_position", position);
                intent.putExtra("start_item_image_position", position);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter(this);
        adapter.register(DynamicCommentModel.Data.Comment.class, new DynamicCommentViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first request uses page 1, so the adapter is cleared before items are added.
        requestCommentList();
    }


    private void requestCommentList() {
        // The page is captured at call time, so onRefresh or onLoadMore changing page later does
        // not affect how this response is handled.
        final int requestPage = page;
        HomeDataSource.getCommentList(dynamicId, requestPage, new DataSourceCallBack<DynamicCommentModel>() {
            @Override
            public void onSuccess(DynamicCommentModel model) {
                // A later page that arrives after a refresh started is dropped.
                if (requestPage > page) {
                    return;
                }
                List<DynamicCommentModel.Data.Comment> dataX = model.data.getDataX();
                if (requestPage == 1) {
                    adapter.clear();
                }
                adapter.addAll(dataX);
            }

            @Override
            public void onError(DynamicCommentModel model) {
                // Rolls back only a failed load-more that is still the latest one. For example, if
                // page 3 fails while page is still 3, page drops to 2 and the next load-more asks
                // for 3 again.
                if (requestPage > 1 && page == requestPage) {
                    --page;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initGiveRecyclerView() {
        giveAdapter = new MultiTypeAdapter(this);
        giveAdapter.register(GiveModel.Data.ListBean.class, new GiveViewBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGive.setLayoutManager(layoutManager);
        recyclerViewGive.setAdapter(giveAdapter);
        requestGiveList();
    }

    private void requestGiveList() {
        // Always fetches page 1 and replaces the whole list, along with the tip total shown in
        // tvGold.
        HomeDataSource.giveList(dynamicId, 1, new DataSourceCallBack<GiveModel>() {
            @Override
            public void onSuccess(GiveModel model) {
                tvGold.setText("已获得" + model.data.getSum() + "金币打赏");
                giveAdapter.clear();
                giveAdapter.addAll(model.data.getList());
            }

            @Override
            public void onError(GiveModel model) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Tests only rect.top against the negated height. For a 100-pixel view, a top of 40 returns
     * true and a top of -150 returns false.
     */
    public static boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top > -view.getHeight();
    }


    /**
     * All of these ids share one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_leave_message, R.id.rl_back_close, R.id.tv_give, R.id.tv_focus, R.id.tv_title_focus, R.id.ll_like, R.id.ll_star, R.id.ll_user_info, R.id.rl_user_info, R.id.rl_give, R.id.ll_give})


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_leave_message:
                // The popup is created lazily and then reused. It is pointed at this post on each
                // open.
                if (popupWindow == null) {
                    popupWindow = new DynamicCommentPopupWindow(this);
                }
                popupWindow.setCommentId(dynamicId);
                popupWindow.show();
                break;
            case R.id.ll_star:
                if (dynamic == null) {
                    return;
                }
                // Without a stored token, the user is sent to the login route and no request is
                // made.
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends 2 when the star is already selected and 1 otherwise.
                HomeDataSource.collection(dynamic.getId(), ivStar.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the icon flips and the count changes by one locally, with no
                        // reload. For example, a count of 5 becomes 6 when the star becomes
                        // selected.
                        ivStar.setSelected(!ivStar.isSelected());
                        dynamic.setCollection(ivStar.isSelected() ? dynamic.getCollection() + 1 : dynamic.getCollection() - 1);
                        tvStarNum.setText("" + dynamic.getCollection());
                    }

                    @Override
                    public void onError(BaseResponse response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            case R.id.ll_give:
                break;
            case R.id.ll_like:
                if (dynamic == null) {
                    return;
                }
                if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Same pattern as the star: 2 if already selected, 1 otherwise, with an extra
                // fixed argument of 1.
                HomeDataSource.zan(dynamic.getId(), ivLike.isSelected() ? 2 : 1, 1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ivLike.setSelected(!ivLike.isSelected());
                        dynamic.setZan(ivLike.isSelected() ? dynamic.getZan() + 1 : dynamic.getZan() - 1);
                        tvLikeNum.setText("" + dynamic.getZan());
                    }

                    @Override
                    public void onError(BaseResponse response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            case R.id.ll_user_info:
            case R.id.rl_user_info:
                if (dynamic == null) {
                    return;
                }
                // Both author rows open the author's personal page by user id.
                ARouter.getInstance().build("/personal/main/page").withString("id", dynamic.getUser_id()).navigation();
                break;
            case R.id.tv_title_focus:
            case R.id.tv_focus:
                focus(view);
                break;
            case R.id.rl_back_close:
                finish();
                break;
            case R.id.tv_give:
                if (dynamic == null) {
                    return;
                }
                // Created once and reused, then given the author's user id and this post's id on
                // every open.
                if (giveGoldDialog == null) {
                    giveGoldDialog = new GiveGoldDialog(this);
                }
                giveGoldDialog.setData(dynamic.getUser_id(), dynamicId);
                giveGoldDialog.show();
                break;
            case R.id.rl_give:
                if (dynamic == null) {
                    return;
                }
                // Opens the tip detail screen for this post.
                ARouter.getInstance().build("/theme/give/detail").withString("dynamicId", dynamicId).navigation();
                break;
        }
    }

    private void focus(View view) {
        // The login check runs before the null check, so a logged-out user is sent to login even
        // while the post is still loading.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        if (dynamic == null) {
            return;
        }
        // The request value comes from the tapped button's selected state: 2 if selected, 1
        // otherwise.
        HomeDataSource.figure(dynamic.getUser_id(), view.isSelected() ? 2 : 1, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Flips each button separately. This only keeps them matched because init and
                // onFocusChanged always set both together.
                tvTitleFocus.setSelected(!tvTitleFocus.isSelected());
                tvTitleFocus.setText(tvTitleFocus.isSelected() ? "已关注" : "关注");
                tvFocus.setSelected(!tvFocus.isSelected());
                tvFocus.setText(tvFocus.isSelected() ? "已关注" : "关注");
            }

            @Override
            public void onError(BaseResponse response) {
                // Shows the server's message to the user.
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Any BaseResponse posted to the default bus reloads the tip list and total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void request(BaseResponse response) {
        requestGiveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses playback before the activity is torn down. Unregistering balances the
        // registration made in onCreate.
        videoView.pause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches status bar icons to the dark style.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public boolean enableShare() {
        return true;
    }

    @OnClick({R.id.rl_share, R.id.rl_share_close})
    public void onViewClicked() {
        // Sharing is offered only to logged-in users. Otherwise the user is routed to login.
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        showShareDialog();
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareText() {
        // Joins the title, a fixed source suffix, and the share link for this post.
        return shareTitle+" - 来自「示例应用」"+SHAREURL+dynamicId;
    }

    @Override
    public UMWeb getWebUrl() {
        com.umeng.socialize.media.UMWeb web;
         web= new UMWeb(SHAREURL+dynamicId);
         // Reads dynamic, so it must run only after the post has loaded. The thumbnail uses the
         // first image path with the CDN prefix.
         web.setThumb(new UMImage(this,Constant.CDN+dynamic.getImg().get(0)));
         web.setTitle("来自"+dynamic.getUser_nm()+"的动态");
         web.setDescription(dynamic.getContent());
         return web;
    }

    @Override
    public UMImage getImageLocal() {
        // Like getWebUrl, this expects a loaded post with at least one image.
        return new UMImage(this, Constant.CDN +dynamic.getImg().get(0));
    }

    @Override
    public void copy() {
        // Copies the same link that the share text ends with.
        ClipData mClipData = ClipData.newPlainText("", SHAREURL+dynamicId);
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(mClipData);
        ToastUtils.toastShow("链接复制成功");
    }

    /**
     * Updates both follow buttons, and only when the event's id matches the author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChanged(Focus focus) {
        // Events that arrive before the post loads are ignored.
        if (dynamic == null) {
            return;
        }
        if (dynamic.getUser_id().equals(focus.getId())) {
            tvFocus.setSelected(focus.isFocus());
            tvFocus.setText(focus.isFocus() ? "已关注" : "关注");
            tvTitleFocus.setSelected(focus.isFocus());
            tvTitleFocus.setText(focus.isFocus() ? "已关注" : "关注");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The loading indicator closes after 2000 ms whether or not the request succeeds.
        refreshLayout.finishLoadMore(2000);
        // Page is incremented before the request, so requestCommentList captures the new page.
        ++page;
        requestCommentList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // Resetting to 1 makes the response clear the list. Any load-more still in flight is then
        // dropped by requestCommentList.
        page = 1;
        requestCommentList();
    }
}
