/*
 * Theme detail screen: loads one theme by themeId and shows its title, text, image, participant
 * and follower counts and a follow toggle, above a two-page pager with matching "全部" and "最新"
 * tabs. As the collapsing app bar scrolls, it switches between an expanded and a collapsed
 * toolbar. The follow, post and share actions each first check for a stored token and send users
 * without one to the login route. The activity is its own share provider for the theme. It also
 * listens on the default EventBus for comment-popup requests and for ShareBean events that share
 * other content.
 */
package org.norveto.norveto.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.base.ShareBean;
import org.norveto.norveto.base.ShareDialogHelper;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ThemeDetailModel;
import org.norveto.norveto.home.viewbinder.ThemeDetailAdapter;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.DynamicCommentPopupWindow;

@Route(path = "/home/theme/detail")
public class ThemeDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ShareDialogHelper.ShareCallListener {

    /**
     * Taken from the "themeId" extra; used for the detail fetch, the follow request, the pager
     * adapter, the post route and every share link.
     */
    @Autowired(name = "themeId") String themeId;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_title_close) TextView tvTitleClose;
    @BindView(R.id.tv_focus) TextView tvFocus;
    /**
     * Created on the first comment request and reused afterwards.
     */
    private DynamicCommentPopupWindow popupWindow;
    private TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Header variants swapped by onOffsetChanged; exactly one is visible at a time.
     */
    private View toolbarOpen, toolbarClose;
    /**
     * Whether the user follows this theme; set from the loaded detail and flipped after each
     * successful follow request.
     */
    private boolean isFocus;
    private String shareTitle = "乐享坊";
    /**
     * Base link for shares; the themeId is appended to it.
     */
    private String SHAREURL = "https://wap.shop.example/appCommunity?id=";
    /**
     * The follower count is kept locally, so a follow toggle can update the display by one without
     * refetching.
     */
    private int participateNum, followNum;
    /**
     * Null until the detail fetch succeeds; getWebUrl and getImageLocal dereference it.
     */
    private ThemeDetailModel.Data themeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods receive events only
        // while this activity exists.
        EventBus.getDefault().register(this);
        toolbarOpen = findViewById(R.id.include_toolbar_open);
        toolbarClose = findViewById(R.id.include_toolbar_close);
        View rlBackOpen = toolbarOpen.findViewById(R.id.rl_back_open);
        View rlBackClose = toolbarClose.findViewById(R.id.rl_back_close);
        rlBackOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar is looked up directly rather than through the bound field; both refer to
        // R.id.toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        appBar.addOnOffsetChangedListener(this);
        initTheme();
        // initViewPager runs before initTab, so viewPager is set before any tab listener uses it;
        // the page listener reads tabLayout, which initTab assigns right after.
        initViewPager();
        initTab();
    }

    private void initTheme(){
        TextView tvTheme = (TextView) findViewById(R.id.tv_theme);
        TextView tvDetail = (TextView) findViewById(R.id.tv_theme_detail);
        ImageView ivTheme = (ImageView) findViewById(R.id.iv_theme);
        TextView tvParticipate = (TextView) findViewById(R.id.tv_participate);
        TextView tvFollow = (TextView) findViewById(R.id.tv_follow);
        // This local shadows the bound tvFocus field; both the success callback and the click
        // handler below use the local.
        TextView tvFocus = (TextView) findViewById(R.id.tv_focus);
        // Fetched asynchronously: until onSuccess runs, the counts stay 0, isFocus stays false and
        // themeDetail stays null. onError and onFinish do nothing, so a failed fetch keeps those
        // defaults.
        HomeDataSource.getThemeDetail(themeId, new DataSourceCallBack<ThemeDetailModel>() {
            @Override
            public void onSuccess(ThemeDetailModel themeDetailModel) {
                themeDetail = themeDetailModel.data;
                tvTheme.setText(themeDetail.getTitle());
                tvTitleClose.setText(themeDetail.getTitle());
                tvDetail.setText(themeDetail.getContent());
                Glide.with(App.getAppContext()).load(Constant.CDN+themeDetail.getImg()).into(ivTheme);
                // Counts arrive as strings; Integer.parseInt throws NumberFormatException if
                // either is not a plain integer.
                participateNum = Integer.parseInt(themeDetail.getParticipate_num());
                followNum = Integer.parseInt(themeDetail.getFollow_num());
                tvParticipate.setText(themeDetail.getParticipate_num());
                tvFollow.setText(themeDetail.getFollow_num());
                // A focus value of 1 means followed; any other value means not followed.
                isFocus = themeDetail.getFocus() == 1;
                tvFocus.setText(isFocus?"取消关注":"关注话题");
                tvFocus.setSelected(isFocus);
                // The share provider is set only here, after themeDetail is assigned, which
                // matters because getWebUrl and getImageLocal read themeDetail.
                setShareListener(ThemeDetailActivity.this);
            }

            @Override
            public void onError(ThemeDetailModel themeDetailModel) {

            }

            @Override
            public void onFinish() {

            }
        });

        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users without a token are routed to the login page and no request is sent.
                String token = SharePrefrenceUtils.getToken();
                if(TextUtils.isEmpty(token)){
                    ARouter.getInstance().build("/mine/logo/page").navigation();
                    return;
                }
                // Sends 2 when currently following and 1 when not.
                HomeDataSource.focusTheme(themeId, isFocus?2:1, new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // State changes only on success. For example, with followNum 10 and
                        // isFocus false, a successful request makes isFocus true and shows 11; the
                        // next success shows 10 again.
                        isFocus = !isFocus;
                        tvFocus.setText(isFocus?"取消关注":"关注话题");
                        tvFocus.setSelected(isFocus);
                        followNum = isFocus?(followNum+1):(followNum-1);
                        tvFollow.setText(String.valueOf(followNum));
                    }

                    @Override
                    public void onError(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
    }

    private void initTab() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Two tabs, one per pager page, in the same order.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("最新"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager; onPageSelected in initViewPager moves the tab in the
                // other direction.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initViewPager() {
        // Both pages inflate the same layout with no parent and differ only by their tags, 1 and
        // 2.
        View view = getLayoutInflater().inflate(R.layout.theme_detail_rv, null);
        view.setTag(1);
        View view2 = getLayoutInflater().inflate(R.layout.theme_detail_rv, null);
        view2.setTag(2);
        List<View> viewList = new ArrayList<>();
        viewList.add(view);
        viewList.add(view2);
        ThemeDetailAdapter adapter = new ThemeDetailAdapter(this, themeId, viewList);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any previous listener rather than adding one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The adapter is told which page is showing, and the tab is selected to match
                // swipes.
                adapter.setSelect(i);
                tabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * For example, with a total scroll range of 400, offsets from 0 to -200 keep the open toolbar,
     * and -201 or beyond shows the closed one.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Show the expanded toolbar until the app bar is collapsed past half its range
        if (Math.abs(i) <= appBarLayout.getTotalScrollRange() / 2) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
        }
    }

    /**
     * Login-gated: with a token, it logs the releaseDynamic analytics event and opens the release
     * page for this theme.
     */
    @OnClick (R.id.release_dynamic)
    public void onViewClicked() {
        String token = SharePrefrenceUtils.getToken();
        if(TextUtils.isEmpty(token)){
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        MobclickAgent.onEvent(this, "releaseDynamic");
        ARouter.getInstance().build("/theme/release/page").withString("themeId", themeId).navigation();

    }

    /**
     * Receives any String posted on the default EventBus as a comment id, delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDynamicCommentPopupWindow(String commentId){
        if(popupWindow==null){
            popupWindow = new DynamicCommentPopupWindow(this);
        }
        popupWindow.setCommentId(commentId);
        popupWindow.show();
    }

    /**
     * Shares content described by a ShareBean event rather than this theme; each event gets a
     * fresh dialog and listener, and every field is read from the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void share(ShareBean map){
        String token = SharePrefrenceUtils.getToken();
        if(TextUtils.isEmpty(token)){
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        ShareDialogHelper shareDialogHelper = new ShareDialogHelper(this);
        shareDialogHelper.setShareListener(new ShareDialogHelper.ShareCallListener() {
            @Override
            public String getShareTitle() {
                return map.getTitle();
            }

            @Override
            public String getShareText() {
                return map.getContent();
            }

            @Override
            public UMWeb getWebUrl() {
                UMWeb web = new UMWeb(map.getLink());
                web.setThumb(new UMImage(ThemeDetailActivity.this, map.getImg()));
                web.setTitle(map.getTitle());
                web.setDescription(map.getContent());
                return web;
            }

            @Override
            public UMImage getImageLocal() {
                return new UMImage(ThemeDetailActivity.this, map.getImg());
            }

            @Override
            public void copy() {
                // The clip label is empty; only the bean's link is copied.
                ClipData clipData = ClipData.newPlainText("", map.getLink());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.toastShow("链接复制成功");
            }
        });
        // Events already arrive on the main thread, where runOnUiThread runs the action
        // immediately.
        runOnUiThread(()-> shareDialogHelper.show());
    }

    /**
     * Removes the listener and the registration added in onCreate, so this activity is no longer
     * called after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appBar.removeOnOffsetChangedListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_theme_detail;
    }

    @Override
    public String toolTitle() {
        return null;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Handles the share buttons in both toolbar variants; users without a token go to login
     * instead.
     */
    @OnClick({R.id.rl_share_close, R.id.rl_share_open})
    public void share(){
        String token = SharePrefrenceUtils.getToken();
        if(TextUtils.isEmpty(token)){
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
        // For themeId "42", this is shareTitle, then the suffix " - 来自「乐享坊」", then SHAREURL
        // followed by 42.
        return shareTitle+" - 来自「乐享坊」"+SHAREURL+themeId;
    }

    @Override
    public UMWeb getWebUrl() {
        // Requires themeDetail to be loaded; the link itself depends only on themeId.
        UMWeb web = new UMWeb(SHAREURL+themeId);
        web.setThumb(new UMImage(this, Constant.CDN+themeDetail.getImg()));
        web.setTitle(themeDetail.getTitle());
        web.setDescription(themeDetail.getContent());
        return web;
    }

    @Override
    public UMImage getImageLocal() {
        return new UMImage(this, Constant.CDN+themeDetail.getImg());
    }

    @Override
    public void copy() {
        // Copies the same link that getWebUrl shares.
        ClipData clipData = ClipData.newPlainText("", SHAREURL+themeId);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.toastShow("链接复制成功");
    }

    @Override
    public boolean enableShare() {
        return true;
    }
}
