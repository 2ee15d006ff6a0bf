/*
 * Search results screen with a product page and a content page under a tab bar, both seeded with
 * the keywords the screen was opened with. A keyboard search saves the new query through
 * SharePrefrenceUtils, then calls refresh with it on each page fragment. TabAdapter serves the
 * pages from fragmentList. Each tab's custom label is bolded and marked selected while its tab is
 * active.
 */
package org.norveto.norveto.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.home.fragment.SearchOutArticleFragment;
import org.norveto.norveto.home.fragment.SearchOutProductFragment;
import org.norveto.norveto.utils.SharePrefrenceUtils;

@Route(path = "/search/out/page")
public class SearchOutActivity extends BaseActivity{

    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    /**
     * init reads its length, so it must be non-null by the time onCreate calls init.
     */
    @Autowired(name = "keywords") String keywords;
    TabAdapter tabAdapter;
    ViewHolder viewHolder;
    /**
     * Labels in page order, matching the order init adds the fragments: product first, then
     * content.
     */
    String[] tabValue = {"商品", "内容"};
    /**
     * Holds the two page fragments; both TabAdapter and the search listener read it.
     */
    List<BaseFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        etSearch.setText(keywords);
        etSearch.setSelection(keywords.length());
        // Only the search action is handled; returning true consumes it, while false leaves other
        // actions to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query is consumed without saving or refreshing anything.
                if(TextUtils.isEmpty(etSearch.getText().toString())){
                    return true;
                }
                SharePrefrenceUtils.addSeachTag(etSearch.getText().toString());
                // The list may hold only these two types, since anything that is not a
                // SearchOutArticleFragment is cast to SearchOutProductFragment.
                for(BaseFragment baseFragment : fragmentList){
                    if(baseFragment instanceof SearchOutArticleFragment){
                        ((SearchOutArticleFragment)baseFragment).refresh(etSearch.getText().toString());
                    } else {
                        ((SearchOutProductFragment)baseFragment).refresh(etSearch.getText().toString());
                    }
                }
                return true;
            }
            return false;
        });

        // Filled before the adapter is set, since TabAdapter reads its size and items.
        fragmentList = new ArrayList<>();
        fragmentList.add(SearchOutProductFragment.newInstance(keywords));
        fragmentList.add(SearchOutArticleFragment.newInstance(keywords));

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Tabs are created from the adapter here, so custom views can be attached only afterwards;
        // getTabAt expects one tab per tabValue entry.
        tabLayout.setupWithViewPager(viewPager);
        viewHolder = null;
        for (int i = 0; i < tabValue.length; i++) {
            Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_custom_tab_view);
            viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.tvTabContent.setText(tabValue[i]);
            // The first tab starts selected, so only its label starts bold.
            if (0 == i) {
                viewHolder.tvTabContent.getPaint().setFakeBoldText(true);
                viewHolder.tvTabContent.setSelected(true);
            } else {
                viewHolder.tvTabContent.getPaint().setFakeBoldText(false);
                viewHolder.tvTabContent.setSelected(false);
            }
        }

        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // A fresh wrapper is made per callback; the shared viewHolder field only keeps the
                // latest one.
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.getPaint().setFakeBoldText(true);
                viewHolder.tvTabContent.setSelected(true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                viewHolder = new ViewHolder(tab.getCustomView());
                viewHolder.tvTabContent.getPaint().setFakeBoldText(false);
                viewHolder.tvTabContent.setSelected(false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * Leaves the screen the same way the back action does.
     */
    @OnClick(R.id.tv_cancel) void cancel() {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_search_out;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    /**
     * Pages and titles come by position from fragmentList and tabValue, which each hold two
     * entries.
     */
    class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabValue[position];
        }
    }

    class ViewHolder {
        public TextView tvTabContent;

        public ViewHolder(View view) {
            tvTabContent = (TextView) view.findViewById(R.id.tv_tab);
        }
    }
}
