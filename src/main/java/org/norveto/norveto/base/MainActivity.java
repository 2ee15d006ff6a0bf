/*
 * Hosts the five tab fragments in one container, creating each lazily and switching with hide/show
 * so each keeps its state. Fragments are tagged "tab" plus their index, which lets onCreate find
 * the ones the system restored. The tab can change from a click, from a result of a page started
 * with request code 1, or from a GoWalk event. Events arrive through EventBus between onCreate and
 * onDestroy.
 */
package org.norveto.norveto.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.norveto.R;
import org.norveto.norveto.discover.DiscoverFragment;
import org.norveto.norveto.eventbus.GoWalk;
import org.norveto.norveto.gold.GoldFragment;
import org.norveto.norveto.home.fragment.HomeFragment;
import org.norveto.norveto.mine.fragment.MineFragment;
import org.norveto.norveto.shop.fragment.ShopFragment;
import org.norveto.norveto.utils.ToastUtils;

import java.util.List;

/**
 * Bottom tabs: Home, Discover, Gold, Shop and Mine. Each tab's fragment is added once and then
 * shown or hidden. Share requests posted as ShareBean events open the share dialog here.
 */
@Route(path = "/main/page")
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_GOLD = 2;
    public static final int TAB_SHOP = 3;
    public static final int TAB_MINE = 4;

    @BindViews({R.id.tab_home, R.id.tab_discover, R.id.tab_gold, R.id.tab_shop, R.id.tab_mine})
    List<TextView> tabs;

    /**
     * One slot per tab, null until that tab is first selected (or restored by tag).
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no fragment is shown yet, so the first select has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the goWalk and share subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // After recreation the fragment manager has already re-added the old fragments. Looking
        // them up by tag refills the array, so select shows them instead of adding a duplicate,
        // and hiding them all leaves only the home tab visible after select.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) transaction.hide(fragments[i]);
            }
            transaction.commitNowAllowingStateLoss();
        }
        select(TAB_HOME);
    }

    /**
     * Any value other than 0 to 3 gives MineFragment, so TAB_MINE reaches the default branch.
     */
    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_DISCOVER:
                return new DiscoverFragment();
            case TAB_GOLD:
                return new GoldFragment();
            case TAB_SHOP:
                return new ShopFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * Selecting the current tab does nothing. Otherwise it hides the old fragment and adds or
     * shows the new one in one synchronous commit. For example, going from home to shop the first
     * time hides fragments[0] and adds a ShopFragment tagged "tab3"; going back later only shows
     * fragments[0] again.
     */
    public void select(int tab) {
        if (tab == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            transaction.add(R.id.fl_container, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commitNowAllowingStateLoss();
        // Only the chosen tab view is marked selected, so the tab bar matches the shown fragment.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == tab);
        }
        current = tab;
    }

    @OnClick({R.id.tab_home, R.id.tab_discover, R.id.tab_gold, R.id.tab_shop, R.id.tab_mine})
    void onTab(TextView tab) {
        // The clicked view's position in tabs equals the matching TAB constant because both follow
        // the same order.
        select(tabs.indexOf(tab));
    }

    public void navHome() {
        select(TAB_HOME);
    }

    public void navDiscover() {
        select(TAB_DISCOVER);
    }

    public void navShop() {
        select(TAB_SHOP);
    }

    /**
     * Pages started with request code 1: the web page's pushToDynamic answers 10000 (go home), the
     * discount page answers OK when a coupon is to be used (go shopping).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored; any other result code under request 1
        // leaves the tab unchanged.
        if (requestCode != 1) return;
        if (resultCode == 10000) {
            navHome();
        } else if (resultCode == RESULT_OK) {
            navShop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goWalk(GoWalk event) {
        navShop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void share(ShareBean bean) {
        // A new dialog is built for each event; the listener reads every field from the bean it
        // was given.
        ShareDialogHelper helper = new ShareDialogHelper(this);
        helper.setShareListener(new ShareDialogHelper.ShareCallListener() {
            @Override
            public String getShareTitle() {
                return bean.getTitle();
            }

            @Override
            public String getShareText() {
                return bean.getContent();
            }

            @Override
            public UMWeb getWebUrl() {
                UMWeb web = new UMWeb(bean.getLink());
                // The thumbnail is the same UMImage that getImageLocal builds from the bean's img.
                web.setThumb(getImageLocal());
                web.setTitle(bean.getTitle());
                web.setDescription(bean.getContent());
                return web;
            }

            @Override
            public UMImage getImageLocal() {
                return new UMImage(MainActivity.this, bean.getImg());
            }

            @Override
            public void copy() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is empty; only the link text is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText("", bean.getLink()));
                ToastUtils.toastShow("链接复制成功");
            }
        });
        helper.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in onCreate, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public String toolTitle() {
        return null;
    }
}
