/*
 * Hosts the discover tab: a TabLayout linked to a ViewPager that pages between a recommend
 * fragment and a release fragment, served through an inner FragmentPagerAdapter. A tap on the type
 * row opens a TypePopupWindow. Strings posted on the default EventBus update the type label, and
 * the fragment stays subscribed only while its view exists and it is not hidden.
 */
package org.norveto.norveto.discover;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.widget.TypePopupWindow;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;

    private List<Fragment> fragments;
    /**
     * Page titles returned by TabAdapter.getPageTitle; the order must match the fragments list.
     */
    private String[] tabs = new String[]{"推荐", "晒单"};
    private TabAdapter tabAdapter;
    private TypePopupWindow typePopupWindow;

    @Override
    public int layoutRes() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with the unregister calls in onHiddenChanged and onDestroyView.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * initTabs must run first, because it creates the tabAdapter that initFragments sets on the
     * pager.
     */
    private void init() {
        initTabs();
        initFragments();
    }

    private void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("晒单"));
        tabAdapter = new TabAdapter(getChildFragmentManager());
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new DiscoverRecommendFragment());
        fragments.add(new DiscoverReleaseFragment());
        viewPager.setAdapter(tabAdapter);
        // Linking makes the TabLayout follow page swipes and take its tab titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ll_type)
    public void onChangeType() {
        // The popup is created once with type 2 and reused, anchored at rlTip each time.
        if (typePopupWindow == null) {
            typePopupWindow = new TypePopupWindow(getActivity());
            typePopupWindow.setType(2);
        }
        typePopupWindow.show(rlTip);
    }
    /**
     * Gets every String posted on the default bus. An empty string or null gives the default
     * label, "hot" gives the second label, and any other value gives the third.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeType(String type) {
        Log.i("test", "type=" + type);
        if(TextUtils.isEmpty(type)){
            tvType.setText("默认");
        }else if (type.equals("hot")) {
            tvType.setText("热门");
        }else{
            tvType.setText("最新");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isRegistered checks prevent a double registration, which EventBus rejects with an
        // exception.
        if(!hidden && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }else if(hidden && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Pages come from the fragments list, which holds two entries, one for each title in tabs.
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
            return tabs[position];
        }
    }
}
