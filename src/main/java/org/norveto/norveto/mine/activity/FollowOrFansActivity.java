/*
 * Hosts two FollowFragment pages, users and stores, behind a TabLayout. init builds both
 * fragments, hands them to TabAdapter over the support fragment manager, and selects page 0. It
 * then links the tab strip to the pager, which takes its tab labels from getPageTitle.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.fragment.FollowFragment;

/**
 * 我的关注
 */
@Route(path = "/follow_or_fans/page")
public class FollowOrFansActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * fragments and title are parallel by position. Position 0 is newInstance(TYPE_FOLLOW) under the
     * first title, position 1 is newInstance(TYPE_STORE) under the second. Adding a page needs an
     * entry in both.
     */
    List<FollowFragment> fragments = new ArrayList<>();
    String[] title = {"用户", "店铺"};
    /**
     * Created in init. It reads fragments and title, so both must be filled before the pager is
     * given this adapter.
     */
    TabAdapter tabAdapter;

    @OnClick(R.id.rl_back)
    void back(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Only the status bar text is darkened here; no status bar colour is set.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void init(){
        fragments.add(FollowFragment.newInstance(FollowFragment.TYPE_FOLLOW));
        fragments.add(FollowFragment.newInstance(FollowFragment.TYPE_STORE));
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Called after setAdapter, so the tab strip is built from this adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_follow_or_fans;
    }

    @Override
    public String toolTitle() {
        return "关注";
    }

    /**
     * Pages come from the prebuilt list by position instead of being created in getItem, so
     * getItem returns the same instance every time it is asked for a given position.
     */
    class TabAdapter extends FragmentPagerAdapter{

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
            return title[position];
        }
    }
}
