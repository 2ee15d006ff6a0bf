/*
 * Builds one MyDiscountFragment per tab, giving each its tab index as the flag. The activity is
 * registered on the default EventBus from onCreate until onDestroy. While registered, any
 * MyDiscountModel.Data posted makes useNow set the result and finish. The offscreen page limit
 * keeps all three fragments alive at once, so switching tabs does not rebuild them.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.fragment.MyDiscountFragment;
import org.norveto.norveto.mine.model.MyDiscountModel;

/**
 * 我的优惠券: unused, used and expired coupons as tabs. Tapping "use now" on an unused coupon ends
 * the page with RESULT_OK, so the opener (request code 1) can send the user shopping.
 */
@Route(path = "/mine/discount/page")
public class MyDiscountActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index i is both the tab title and the flag of its MyDiscountFragment; flag 0 is the usable
     * list.
     */
    private String[] tabTitle = new String[]{"未使用", "已使用", "已过期"};
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life. The matching unregister in onDestroy stops the
        // bus from keeping this finished activity.
        EventBus.getDefault().register(this);
        for (int i = 0; i < tabTitle.length; i++) {
            // Flag i follows tabTitle: 0 unused, 1 used, 2 expired.
            fragments.add(MyDiscountFragment.newInstance(i));
        }
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // With 3 tabs the limit is 2, so from any tab the other two stay loaded. Adding a title
        // raises the limit with it.
        viewPager.setOffscreenPageLimit(tabTitle.length - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Posted by a coupon's "use now" button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void useNow(MyDiscountModel.Data data) {
        // Only the result code goes back; the tapped coupon in data is not passed to the opener.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy(), so no event reaches useNow while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_discount;
    }

    @Override
    public String toolTitle() {
        return "我的优惠券";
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
            // Position is also the fragment's flag, so a title always names the list its fragment
            // shows.
            return tabTitle[position];
        }
    }
}
