/*
 * Shows five VIP benefit pages in a ViewPager, each a VipRightsFragment for the "MONTH" plan with
 * index 0 to 4. The pager is linked to a TabLayout with one custom tab layout per page and to an
 * ImageIndicator that follows the scroll. onCreate must run initViewPager before initTabLayout,
 * because the tabs are built from the pager's adapter and imageIndicator is created in
 * initViewPager and used in initTabLayout. The same onCreate requests a MONTH VIP order; the
 * callback stores its orderNo and price, and onBuy hands those to the pay page.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.fragment.VipRightsFragment;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.ImageIndicator;

@Route(path = "/mine/vip/rights/page")
public class VipRightsActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    private ImageIndicator imageIndicator;

    private List<Fragment> fragments;
    /**
     * tabIcons and titles are parallel arrays that getTabView reads at the same index, so each
     * needs one entry per tab.
     */
    private int[] tabIcons = {R.mipmap.icon_vip_rights1, R.mipmap.icon_vip_rights2,
            R.mipmap.icon_vip_rights3, R.mipmap.icon_vip_rights5, R.mipmap.icon_vip_rights4};
    private String[] titles = {"自用省钱", "分享赚钱", "会员礼包", "极速售后", "专属客服"};

    String orderNo;
    String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
        initTabLayout();
        // orderNo and price stay null until onSuccess runs. onBuy does nothing but toast while
        // orderNo is still null.
        MineDataSource.vipOrder("MONTH", new DataSourceCallBack<VipOrderModel>() {
            @Override
            public void onSuccess(VipOrderModel response) {
                price = response.data.payAmount;
                orderNo = response.data.orderNo;
            }

            @Override
            public void onError(VipOrderModel response) {
                ToastUtils.toastShow(response.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, so indices 0 to 4 exist only while
        // the adapter holds five fragments; with fewer, getTabAt would return null here.
        tabLayout.getTabAt(0).setCustomView(R.layout.layout_vip_tab);
        tabLayout.getTabAt(1).setCustomView(R.layout.layout_vip_tab2);
        tabLayout.getTabAt(2).setCustomView(R.layout.layout_vip_tab3);
        tabLayout.getTabAt(3).setCustomView(R.layout.layout_vip_tab4);
        tabLayout.getTabAt(4).setCustomView(R.layout.layout_vip_tab5);
        imageIndicator.setupWithTabLayout(tabLayout);
    }

    /**
     * Valid positions are 0 to 4; any larger position overruns titles and tabIcons with an
     * ArrayIndexOutOfBoundsException.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_vip_tab, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(titles[position]);
        ImageView imageView = view.findViewById(R.id.icon);
        imageView.setImageResource(tabIcons[position]);
        return view;
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(VipRightsFragment.newInstance("MONTH", 0));
        fragments.add(VipRightsFragment.newInstance("MONTH", 1));
        fragments.add(VipRightsFragment.newInstance("MONTH", 2));
        fragments.add(VipRightsFragment.newInstance("MONTH", 3));
        fragments.add(VipRightsFragment.newInstance("MONTH", 4));
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        // Keeps up to two pages on each side of the current one alive; from the middle page (index
        // 2), all five stay attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        imageIndicator = new ImageIndicator(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the left page and offset is the fraction scrolled toward the next
                // one; halfway from tab 1 to tab 2 gives 1 and 0.5.
                imageIndicator.setIndicatorPositionFromTabPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_vip_rights;
    }

    @Override
    public String toolTitle() {
        return "会员权利";
    }

    /**
     * FragmentPagerAdapter calls getItem only when the manager has no fragment for that position,
     * so the instances built in initViewPager are the ones shown, and the page count follows the
     * list size.
     */
    class TabAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick(R.id.btn_buy)
    public void onBuy() {
        if (orderNo == null) {
            ToastUtils.toastShow("订单未生成，请稍后重试");
            return;
        }
        // The order number is sent under the key batch_no together with price, and is_from_vip is
        // set to true.
        ARouter.getInstance().build("/mine/pay/page").withString("batch_no", orderNo)
                .withString("price", price).withBoolean("is_from_vip", true).navigation();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text on white, applied after super.initImmersionBar() so these settings
        // come after the base call.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

}
