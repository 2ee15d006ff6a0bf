/*
 * Shows orders under five tabs: four MyOrderFragment pages created with indexes 0 to 3, then an
 * AfterSaleFragment last. init links the pager and the tab strip. initTabCustomView then gives
 * each tab a custom label view: the selected tab's label is bold at 15sp, the others are plain at
 * 13sp, and the styling is redone on every selection change. tabTitle, the fragments list and the
 * tab loop all rely on five entries in the same order.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.fragment.AfterSaleFragment;
import org.norveto.norveto.mine.fragment.MyOrderFragment;

@Route(path = "/mine/order/page")
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private TabAdapter tabAdapter;
    /**
     * Five titles, one for each fragment added in init, read both by getPageTitle and by the
     * custom tab loop.
     */
    private String[] tabTitle = new String[]{"全部", "待付款", "待发货", "待收货","退换/售后"};
    private List<Fragment> fragments;
    /**
     * A shared scratch holder that is overwritten for each tab it styles; it carries no lasting
     * state between calls.
     */
    private ViewHolder viewHolder;

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Must follow init, because getTabAt only returns tabs after setupWithViewPager has
        // created them from the adapter.
        initTabCustomView();
    }

    private void init() {
        fragments = new ArrayList<>();
        fragments.add(MyOrderFragment.newInstance(0));
        fragments.add(MyOrderFragment.newInstance(1));
        fragments.add(MyOrderFragment.newInstance(2));
        fragments.add(MyOrderFragment.newInstance(3));
        fragments.add(new AfterSaleFragment());
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one, so from any tab at least four
        // of the five fragments stay created; for example, from tab 0 pages 0 to 3 are kept.
        viewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page, labelled by getPageTitle; the custom views below are
        // applied to these tabs.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabCustomView() {
        TabLayout.Tab tabAt;
        viewHolder = null;

        for (int i = 0; i < tabTitle.length; i++) {
            // getTabAt returns null for an index past the last tab, so tabTitle must not be longer
            // than the fragment list.
            tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.layout_custom_tab_view);
            // The holder finds tv_tab inside the custom view that was just inflated from
            // layout_custom_tab_view.
            viewHolder = new ViewHolder(tabAt.getCustomView());
            viewHolder.tvTabContent.setText(tabTitle[i]);
            if (i == 0) {
                //初始时，第一个tab被选中，要让tab呈选中状态
                viewHolder.tvTabContent.getPaint().setFakeBoldText(true);
                viewHolder.tvTabContent.setTextSize(15);
                viewHolder.tvTabContent.setSelected(true);
            } else {
                // Every tab other than the first starts unselected, with plain text at 13sp.
                viewHolder.tvTabContent.getPaint().setFakeBoldText(false);
                viewHolder.tvTabContent.setSelected(false);
                viewHolder.tvTabContent.setTextSize(13);
            }
        }
        // TabLayout reports the tab that lost the selection and the tab that gained it, so the
        // bold 15sp style moves along with the selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.getPaint().setFakeBoldText(true);
                viewHolder.tvTabContent.setTextSize(15);
                viewHolder.tvTabContent.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.getPaint().setFakeBoldText(false);
                viewHolder.tvTabContent.setTextSize(13);
                viewHolder.tvTabContent.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_order;
    }

    @Override
    public String toolTitle() {
        return "我的订单";
    }

    class ViewHolder {
        public TextView tvTabContent;


        public ViewHolder(View view) {
            // Expects the custom tab layout to contain a view with id tv_tab; if it does not,
            // findViewById returns null.
            tvTabContent = view.findViewById(R.id.tv_tab);

        }
    }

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
            // The pager only asks for positions below getCount(), which equals fragments.size(),
            // the same count as tabTitle.
            return tabTitle[position];
        }
    }
}
