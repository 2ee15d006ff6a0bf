package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import org.norveto.norveto.mine.fragment.ShareRevenueFragment;
import org.norveto.norveto.mine.model.ShareIncomeModel;
import org.norveto.norveto.network.DataSourceCallBack;

/**
 * Share income: the total at the top, a way to the withdrawals, and the shared content and shared
 * links as tabs.
 */
@Route(path = "/mine/share/revenue/page")
public class ShareRevenueActivity extends BaseActivity {

    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] tabTitle = new String[]{"分享内容", "分享链接"};
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_withdraw)
    void withdraw() {
        ARouter.getInstance().build("/mine/withdraw/record").navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(ShareRevenueFragment.newInstance(ShareRevenueFragment.SHARE_CONTENT));
        fragments.add(ShareRevenueFragment.newInstance(ShareRevenueFragment.SHARE_URL));
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, e.g. after a withdrawal.
        MineDataSource.getShareIncome(new DataSourceCallBack<ShareIncomeModel>() {
            @Override
            public void onSuccess(ShareIncomeModel data) {
                if (data == null || data.data == null) return;
                tvTotalIncome.setText("￥" + data.data.totalIncome);
            }

            @Override
            public void onError(ShareIncomeModel data) {
                tvTotalIncome.setText("￥0");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_share_revenue;
    }

    @Override
    public String toolTitle() {
        return "分享收益";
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
            return tabTitle[position];
        }
    }
}
