/*
 * Hosts two fragments in a swipeable pager with a tab strip, under a fixed toolbar title and dark
 * status-bar text. onCreate builds the fragment list and the adapter first, then links the tabs to
 * the pager. The inner adapter reads the activity's fragments list and tabTitle array, so both
 * must hold the same number of entries in the same order.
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
import org.norveto.norveto.mine.fragment.MyBaskFragment;
import org.norveto.norveto.mine.fragment.MyDynamicFragment;

@Route(path = "/mine/dynamic/page")
public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private TabAdapter tabAdapter;
    /**
     * Indexed by page position in getPageTitle, so entry i titles fragments.get(i).
     */
    private String[] tabTitle = new String[]{"动态", "晒单"};
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the tab setup, because setupWithViewPager works from the adapter
        // that init installs.
        init();
        initTabCustomView();
    }

    private void init() {
        fragments = new ArrayList<>();
        fragments.add(MyDynamicFragment.newInstance());
        fragments.add(MyBaskFragment.newInstance());
        // Uses the support fragment manager, so the pager's fragments belong to this activity.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
    }


    private void initTabCustomView() {
        tabLayout.addTab(tabLayout.newTab().setText("动态"));
        tabLayout.addTab(tabLayout.newTab().setText("晒单"));
        // Links tab taps and page swipes to each other and takes the tab labels from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    public String toolTitle() {
        return "我的动态";
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager passes positions from 0 to getCount() - 1, so the index stays inside the
            // list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }
    }
}
