/*
 * Shows another user's profile page for the id extra. It loads the profile from
 * MineDataSource.getOtherUserInfo into the header views and builds two tabbed PersonalMainFragment
 * pages for the same id. The follow button switches between follow and unfollow requests.
 * isFollowed and fansCount are first seeded from the loaded profile and then change only in the
 * success callbacks. Those callbacks refresh the button and fan count and post a Focus event on
 * EventBus so other subscribers learn the new state. Without a stored token, tapping follow routes
 * to /mine/logo/page instead.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.fragment.PersonalMainFragment;
import org.norveto.norveto.mine.model.Focus;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

/**
 * 个人主页
 */
@Route(path = "/personal/main/page")
public class PersonalMainPageActivity extends BaseActivity {

    @Autowired(name = "id")
    String id;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.cciv_avatar)
    CommonCircleImageView avatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_personal_description)
    TextView tvDesc;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;

    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    /**
     * Tab titles. Its length sets how many fragments init builds, and getPageTitle indexes it by
     * the same position.
     */
    String[] contents = new String[]{"动态", "晒单"};

    List<PersonalMainFragment> fragments;

    TabAdapter tabAdapter;

    /**
     * Stays false until the profile loads, so a tap on follow before then sends a follow request.
     */
    boolean isFollowed;

    /**
     * Local copy of the fan count, changed by one on each successful follow or unfollow, e.g. 10
     * becomes 11 after a follow.
     */
    int fansCount;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_follow)
    void follow() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        if (!isFollowed) {
            MineDataSource.follow(id, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // State and views change only after the server reports success, so a failed
                    // request leaves the button and count as they were.
                    isFollowed = true;
                    fansCount++;
                    tvFollow.setText(isFollowed ? "已关注" : "关注");
                    tvFollow.setSelected(isFollowed);
                    // Concatenating with a string builds the text; passing the int to setText
                    // would be read as a string resource id.
                    tvFansNum.setText(fansCount + "");
                    Focus focus = new Focus();
                    focus.setId(id);
                    focus.setFocus(true);
                    // Carries this user's id with true; the unfollow branch posts the same event
                    // with false.
                    EventBus.getDefault().post(focus);
                }

                @Override
                public void onError(BaseResponse response) {
                    // A null response shows no toast.
                    if (response == null) return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            MineDataSource.unFollow(id, new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    isFollowed = false;
                    // Undoes the follow increment, e.g. 11 goes back to 10.
                    fansCount--;
                    tvFansNum.setText(fansCount + "");
                    tvFollow.setText(isFollowed ? "已关注" : "关注");
                    tvFollow.setSelected(isFollowed);
                    Focus focus = new Focus();
                    focus.setId(id);
                    focus.setFocus(false);
                    EventBus.getDefault().post(focus);
                }

                @Override
                public void onError(BaseResponse response) {
                    if (response == null) return;
                    ToastUtils.toastShow(response.message);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Uses viewPager, tabLayout and id, so these must be set before onCreate calls it.
     */
    private void init() {
        fragments = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            // Even indexes get the center list and odd ones the shared content, so tab 0 shows the
            // center list and tab 1 the shared content.
            fragments.add(PersonalMainFragment.newInstance(i % 2 == 0 ? PersonalMainFragment.CENTER_LIST : PersonalMainFragment.SHARE_CONTENT, id));
        }
        // The adapter reads fragments, so the list is filled first. setupWithViewPager comes after
        // setAdapter so the tabs take their titles from getPageTitle.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        MineDataSource.getOtherUserInfo(id, new DataSourceCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                // Full URLs load as given. Any other value is treated as a path and prefixed with
                // Constant.CDN, e.g. "a.png" loads Constant.CDN + "a.png". The logo placeholder
                // shows until the image arrives.
                if (model.data.avatar.startsWith("http")) {
                    Glide.with(App.getAppContext()).load(model.data.avatar)
                            .placeholder(R.mipmap.img_logo)
                            .into(avatar);
                } else {
                    Glide.with(App.getAppContext()).load(Constant.CDN + model.data.avatar)
                            .placeholder(R.mipmap.img_logo)
                            .into(avatar);
                }
                // An empty name or motto leaves the layout's existing text in place.
                if (!TextUtils.isEmpty(model.data.nickName)) {
                    tvUserName.setText(model.data.nickName);
                }
                if (!TextUtils.isEmpty(model.data.motto)) {
                    tvDesc.setText(model.data.motto);
                }
                tvFansNum.setText(model.data.fansCount + "");
                tvFollowNum.setText(model.data.followCount + "");
                tvCommentNum.setText("" + model.data.comment_count);
                tvZanNum.setText("" + model.data.zan_count);
                // Seeds the local count and follow flag that follow() changes later; the button
                // text and selected state are set from the same flag.
                fansCount = model.data.fansCount;
                isFollowed = model.data.isFollowed;
                tvFollow.setText(isFollowed ? "已关注" : "关注");
                tvFollow.setSelected(isFollowed);
            }

            @Override
            public void onError(UserInfoModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_personal_main_page;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    /**
     * Serves the fragments prebuilt in init rather than creating them in getItem. fragments and
     * contents must have equal length, which init keeps by building one fragment per title.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return contents[position];
        }
    }

}
