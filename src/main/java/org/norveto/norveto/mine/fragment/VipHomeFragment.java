/*
 * Hosts the VIP screen, where two ViewPagers each page through three plan fragments for MONTH,
 * SEASON and YEAR. One pager shows VipDetailFragment and the other VipDetailGiftFragment, and both
 * take a 375:200 aspect from the screen width. The selected plan's order number and price are kept
 * in batchNo and price. They start from a MONTH vipOrder request and are replaced from the page's
 * fragment whenever the first pager changes page. Views must be bound before init and initGift
 * run, since both touch the pagers.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;

public class VipHomeFragment extends BaseFragment {
    List<Fragment> fragments;
    List<Fragment> giftFragments;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_pager_gift)
    ViewPager viewPagerGift;
    TabAdapter tabAdapter;
    TabAdapter giftTabAdapter;

    @Override
    public int layoutRes() {
        return R.layout.fragment_vip_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        initGift();
    }

    /**
     * List order must match page positions, because onPageSelected casts fragments.get(position)
     * back to VipDetailFragment. Index 0 is MONTH, which also matches the initial vipOrder request
     * below.
     */
    private void init() {
        fragments = new ArrayList<>();
        fragments.add(VipDetailFragment.newInstance("MONTH", 0));
        fragments.add(VipDetailFragment.newInstance("SEASON", 1));
        fragments.add(VipDetailFragment.newInstance("YEAR", 2));
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments);
        // Height is the width scaled by 200/375 in integer math, so a 1080-pixel-wide screen gives
        // 1080*200/375 = 576.
        viewPager.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        // A limit of 2 keeps all three pages alive, so detail fragments are not destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reads from the fragment now on screen, overwriting any values set by the MONTH
                // request below.
                batchNo = ((VipDetailFragment) fragments.get(position)).getOrderNo();
                price = ((VipDetailFragment) fragments.get(position)).getPrice();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Seeds batchNo and price for page 0, since ViewPager does not call onPageSelected for the
        // initial page.
        MineDataSource.vipOrder("MONTH", new DataSourceCallBack<VipOrderModel>() {
            @Override
            public void onSuccess(VipOrderModel model) {
                batchNo = model.data.orderNo;
                price = model.data.payAmount;
            }

            @Override
            public void onError(VipOrderModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initGift() {
        giftFragments = new ArrayList<>();
        giftFragments.add(VipDetailGiftFragment.newInstance("MONTH", 0));
        giftFragments.add(VipDetailGiftFragment.newInstance("SEASON", 1));
        giftFragments.add(VipDetailGiftFragment.newInstance("YEAR", 2));
        giftTabAdapter = new TabAdapter(getChildFragmentManager(), giftFragments);
        viewPagerGift.getLayoutParams().height = CommUtils.getWidth() * 200 / 375;
        viewPagerGift.setOffscreenPageLimit(2);
        viewPagerGift.setAdapter(giftTabAdapter);
    }

    String batchNo, price;

    /**
     * Opens the VIP rights page through ARouter when the rights row is tapped.
     */
    @OnClick(R.id.ll_rights)
    public void onViewClicked() {
        ARouter.getInstance().build("/mine/vip/rights/page").navigation();
    }

    /**
     * Serves pages straight from the list it is given, so page count and order follow that list.
     */
    class TabAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> items) {
            super(fm);
            fragments = items;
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
}
