/*
 * Hosts a two-page home screen: a TabLayout tied to a ViewPager whose pages are a dynamic-feed
 * fragment and a focus fragment, plus a release button and a type selector. The pager adapter
 * reads the shared fragments list lazily, so that list must be filled before the adapter is
 * attached. EventBus delivers Comment events, which open a reused comment popup, and Integer
 * events, which relabel the type selector. Registration follows resume, pause and visibility, so
 * events arrive only while the fragment is shown.
 */
package org.norveto.norveto.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.model.Comment;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.widget.DynamicCommentPopupWindow;
import org.norveto.norveto.widget.TypePopupWindow;

public class HomeFragment extends BaseFragment {

    /**
     * Page titles, read by position in getPageTitle, so this needs at least as many entries as
     * fragments.
     */
    private String []homeTabs = new String[]{"动态","关注"};

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;

    private List<Fragment> fragments;

    private TabAdapter tabAdapter;
    //主题类型选择窗口
    private TypePopupWindow typePopupWindow;

    private DynamicCommentPopupWindow popupWindow;

    @Override
    public int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First registration; later calls check isRegistered because EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        initTabs();

        initFragments();
    }

    private void initTabs(){
        // These tabs are replaced when setupWithViewPager runs in initFragments, which rebuilds
        // the tabs from the adapter's page titles.
        tabLayout.addTab(tabLayout.newTab().setText("动态"));
        tabLayout.addTab(tabLayout.newTab().setText("关注"));

        // Created before fragments exists; this works because getItem and getCount read the list
        // only when the pager asks.
        tabAdapter = new TabAdapter(getChildFragmentManager());
    }

    private void initFragments(){
        fragments = new ArrayList<>();
        fragments.add(new HomeDynamicFragment());
        fragments.add(new HomeFocusFragment());

        viewPager.setAdapter(tabAdapter);

        //让viewpager与tablayout相关联
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_release)
    public void onViewClicked() {
        //发布主题
        if(TextUtils.isEmpty(SharePrefrenceUtils.getToken())){
            ARouter.getInstance()
                    .build("/mine/logo/page")
                    .navigation();
        }else{
            MobclickAgent.onEvent(getActivity(), "releaseDynamic");
            ARouter.getInstance()
                    .build("/theme/release/page")
                    .navigation();
        }
    }

    //修改主题类型
    @OnClick(R.id.ll_type)
    public void onChangeType(){
        // Built once and reused, so setType(1) is applied only at that first creation.
        if(typePopupWindow == null){
            typePopupWindow = new TypePopupWindow(getActivity());
            typePopupWindow.setType(1);
        }

        typePopupWindow.show(llType);
    }

    /**
     * The single popup is retargeted to each posted comment's id before it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDynamicCommentPopupWindow(Comment comment){
        if(popupWindow == null){
            popupWindow = new DynamicCommentPopupWindow(getActivity());
        }

        popupWindow.setCommentId(comment.getId());
        popupWindow.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeType(Integer type){
        // 0 and 1 get their own labels, and any other value, such as 2 or -1, gets the third.
        if(type == 0){
            tvType.setText("默认");
        }else if(type == 1){
            tvType.setText("热门");
        }else{
            tvType.setText("最新");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding unregisters and showing re-registers, so a fragment swapped out by show/hide
        // stops reacting even though it is not paused.
        if(!hidden && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }else if(hidden && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pages and their count come from fragments, and titles from homeTabs at the same position.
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
            return homeTabs[position];
        }
    }

}
