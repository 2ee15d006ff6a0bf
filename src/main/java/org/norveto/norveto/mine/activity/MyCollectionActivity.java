/*
 * Shows the user's collections on four swipeable tabs, each a fragment, with the TabLayout taking
 * its tabs from the ViewPager. onCreate fills fragments in a fixed order, sets the pager adapter,
 * then links the tab layout. The inner TabAdapter reads both fragments and tabTitle at the same
 * position, so the two must keep the same length and order.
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
import org.norveto.norveto.mine.fragment.MyArticleCollectionFragment;
import org.norveto.norveto.mine.fragment.MyBaskCollectionFragment;
import org.norveto.norveto.mine.fragment.MyDynamicCollectionFragment;
import org.norveto.norveto.mine.fragment.MyTopicListCollectionFragment;

/**
 * The user's collections as tabs: articles, dynamics, bask posts and topics.
 */
@Route(path = "/mine/collection/page")
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index i titles fragments.get(i).
     */
    private String[] tabTitle = new String[]{"文章", "动态", "晒单", "话题"};
    /**
     * Filled once in onCreate; TabAdapter hands out these same instances instead of creating new
     * ones.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order here must match tabTitle: article, dynamic, bask post, topic.
        fragments.add(MyArticleCollectionFragment.newInstance());
        fragments.add(MyDynamicCollectionFragment.newInstance());
        fragments.add(MyBaskCollectionFragment.newInstance());
        fragments.add(MyTopicListCollectionFragment.newInstance());
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // Called after setAdapter, so the tabs take their count and titles from TabAdapter
        // straight away.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public String toolTitle() {
        return "我的收藏";
    }

    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment. FragmentPagerAdapter asks for it only when its
            // fragment manager holds none for this position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An index past tabTitle would throw, so getCount and tabTitle must agree; here both
            // are 4.
            return tabTitle[position];
        }
    }
}
