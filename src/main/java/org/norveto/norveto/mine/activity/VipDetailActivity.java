/*
 * Hosts two VIP tabs that swap fragments inside the fl_content container with show and hide
 * transactions instead of replace, so each fragment keeps its state. initFragments reuses
 * fragments the manager already holds under TAG_VIP_HOME and TAG_VIP_ONLY, adds only the home one
 * at first, and currentFragment records which one is visible. Each tab's click handler checks the
 * selected state of its LinearLayout, clears both selections, switches fragments through
 * addOrShowFragment, and restyles the status bar and tool bar. initImmersionBar applies the home
 * styling because home is always the starting tab.
 */
package org.norveto.norveto.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.fragment.VipHomeFragment;
import org.norveto.norveto.mine.fragment.VipOnlyFragment;

@Route(path = "/mine/vip/page")
public class VipDetailActivity extends BaseActivity {
    @BindView(R.id.ll_vip_home)
    LinearLayout llVipHome;
    @BindView(R.id.ll_vip_must)
    LinearLayout llVipMust;
    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;

    private VipHomeFragment vipHomeFragment;
    private VipOnlyFragment vipOnlyFragment;

    private static final String TAG_VIP_HOME = "vip_home";
    private static final String TAG_VIP_ONLY = "vip_only";

    private FragmentManager fm;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFragments calls setSelected on llVipHome, so it must run after the views are bound.
        initFragments();
    }

    private void initFragments() {
        fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores added fragments under
        // their tags; looking them up first keeps a second copy from being stacked on top.
        vipHomeFragment = (VipHomeFragment) fm.findFragmentByTag(TAG_VIP_HOME);
        vipOnlyFragment = (VipOnlyFragment) fm.findFragmentByTag(TAG_VIP_ONLY);
        if (vipHomeFragment == null) {
            vipHomeFragment = new VipHomeFragment();
            // commitAllowingStateLoss does not throw if state was already saved, but this
            // transaction may then not survive a restore.
            fm.beginTransaction().add(R.id.fl_content, vipHomeFragment, TAG_VIP_HOME)
                    .commitAllowingStateLoss();
        } else {
            FragmentTransaction ft = fm.beginTransaction().show(vipHomeFragment);
            // The only-tab fragment is added only in addOrShowFragment, so after recreation it
            // exists only if that tab had been opened; hence the conditional hide.
            if (vipOnlyFragment != null) ft.hide(vipOnlyFragment);
            ft.commitAllowingStateLoss();
        }
        // Created here but not added; the first tap on ll_vip_must adds it through
        // addOrShowFragment.
        if (vipOnlyFragment == null) vipOnlyFragment = new VipOnlyFragment();
        // Home is always the starting tab, even after recreation, which keeps currentFragment and
        // the selected layout in step for the early return in navHome.
        currentFragment = vipHomeFragment;
        llVipHome.setSelected(true);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    public String toolTitle() {
        return "会员中心";
    }

    @OnClick(R.id.ll_vip_home)
    void navHome() {
        // Tapping the tab already shown does nothing, so no status-bar reset or empty transaction
        // happens.
        if (llVipHome.isSelected()) return;
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Clearing both first leaves exactly one layout selected after the next line.
        navReset();
        llVipHome.setSelected(true);
        addOrShowFragment(vipHomeFragment);
        toolBar.setBackgroundColor(Color.WHITE);
        toolBack.setImageResource(R.mipmap.btn_nav_back_black);
        toolTitle.setText("会员中心");
        toolTitle.setTextColor(Color.BLACK);
        toolBar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_vip_must)
    void navOnly() {
        if (llVipMust.isSelected()) return;
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
        navReset();
        llVipMust.setSelected(true);
        addOrShowFragment(vipOnlyFragment);
        toolBar.setBackgroundColor(Color.BLACK);
        toolBack.setImageResource(R.mipmap.bar_back_white);
        toolTitle.setText("会员专区");
        toolTitle.setTextColor(Color.WHITE);
        // The tool bar is hidden on this tab, so the colours set above only show once navHome
        // makes it VISIBLE again.
        toolBar.setVisibility(View.GONE);
    }

    private void navReset() {
        llVipHome.setSelected(false);
        llVipMust.setSelected(false);
    }

    private void addOrShowFragment(Fragment fragment){
        if (fragment == currentFragment) return;
        if (!fragment.isAdded()) {
            // Not yet added, so hide the current one and add this one under the tag that matches
            // the instance, which lets initFragments find it after recreation. The first tap on
            // ll_vip_must takes this branch; later switches take the show branch.
            fm.beginTransaction().hide(currentFragment).add(R.id.fl_content, fragment,
                    fragment == vipHomeFragment ? TAG_VIP_HOME : TAG_VIP_ONLY)
                    .commitAllowingStateLoss();
        } else {
            fm.beginTransaction().hide(currentFragment).show(fragment)
                    .commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }
}
