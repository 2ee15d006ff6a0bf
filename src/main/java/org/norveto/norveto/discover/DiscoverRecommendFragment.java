/*
 * Shows a tab strip above a pager of HomeChildFragment pages, one page per category fetched from
 * HomeDataSource plus a leading recommendation tab built locally. onViewCreated creates the empty
 * fragments list and then requests the categories. On success, homeTabs and fragments are filled
 * in the same order, so index i of each and tab i all refer to the same category. Each tab then
 * gets a custom view, and its text selection and background colour change as tabs are selected.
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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.fragment.HomeChildFragment;
import org.norveto.norveto.home.model.CommonCategoryModel;
import org.norveto.norveto.home.model.HomeModel;
import org.norveto.norveto.network.DataSourceCallBack;

public class DiscoverRecommendFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private TabAdapter tabAdapter;
    private List<HomeModel.Category> homeTabs;
    /**
     * Filled in the same order as homeTabs. TabAdapter reads both lists by position, so they must
     * stay the same length.
     */
    private List<HomeChildFragment> fragments;
    /**
     * A shared holder that each tab callback reassigns to wrap the tab it is restyling, not one
     * holder per tab.
     */
    private ViewHolder viewHolder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments();
        initTabs();
    }

    private void initTabs() {
        HomeDataSource.getCategories(new DataSourceCallBack<CommonCategoryModel>() {
            @Override
            public void onSuccess(CommonCategoryModel data) {
                // The view may be gone when the user left before the categories came.
                if (getView() == null) return;
                // Keeps the received list itself, so the entry inserted below also lands in
                // data.datas.
                homeTabs = data.datas;


                //推荐tab数据
                HomeModel.Category recommendCategory = new HomeModel.Category();
                // The id -10 is passed to HomeChildFragment like any other category id, as the
                // string "-10".
                recommendCategory.id = -10;
                recommendCategory.name = "\u7329\u63a8\u8350";
                // Inserted at index 0 so it becomes the first tab and the first page.
                homeTabs.add(0, recommendCategory);
                for (HomeModel.Category category : homeTabs) {
                    fragments.add(HomeChildFragment.newInstance(category.id + ""));
                }

                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                tabAdapter = new TabAdapter(getChildFragmentManager());
                viewPager.setAdapter(tabAdapter);


                // Keeps up to three pages on each side of the current one alive, so switching to a
                // nearby tab does not recreate it.
                viewPager.setOffscreenPageLimit(3);

                // Creates one tab per adapter page, titled through getPageTitle. Custom views can
                // only be set once these tabs exist.
                tabLayout.setupWithViewPager(viewPager);

                initTabCustomView();
            }

            @Override
            public void onError(CommonCategoryModel data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initTabCustomView() {
        viewHolder = null;
        // Only the first tab starts with the selected look, which matches the pager starting on
        // page 0.
        for (int i = 0; i < homeTabs.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.layout_custom_tab_view);
            viewHolder = new ViewHolder(tabAt.getCustomView());
            viewHolder.tvTabContent.setText(homeTabs.get(i).name);

            if (i == 0) {
                viewHolder.tvTabContent.setSelected(true);
                viewHolder.tvTabContent.setBackgroundColor(getResources().getColor(R.color.color_FAD538));
            } else {
                viewHolder.tvTabContent.setSelected(false);
            }
        }
        // On each change the newly selected tab gets the color_FAD538 background and the tab left
        // behind gets color_b2b2b1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.setBackgroundColor(getResources().getColor(R.color.color_FAD538));
                viewHolder.tvTabContent.setSelected(true);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.setBackgroundColor(getResources().getColor(R.color.color_b2b2b1));
                viewHolder.tvTabContent.setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Serves pages from fragments and titles from homeTabs, both read at the page position.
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
            return homeTabs.get(position).name;
        }
    }

    class ViewHolder {
        public TextView tvTabContent;

        public ViewHolder(View view) {
            // Expects the custom tab layout to contain a TextView with id tv_tab.
            tvTabContent = view.findViewById(R.id.tv_tab);
        }
    }




    /**
     * Must run before initTabs, because the categories callback appends to this list.
     */
    private void initFragments() {
        fragments = new ArrayList<>();


    }

    @Override
    public int layoutRes() {
        // The layout must contain tab_layout and view_pager for the annotated fields.
        return R.layout.fragment_discover_recommend;
    }
}
