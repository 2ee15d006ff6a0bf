/*
 * Shows one shop's header and a two-column grid of its goods, and lets the user follow the shop
 * and re-sort the goods. Everything is keyed by shopId: init sends the shop-info request and the
 * default-order goods request, and the sum and price taps resend the goods request with another
 * sort value. Each goods request takes a fresh number from goodsRequestSeq, so only the newest
 * reply replaces the list. follow() needs a saved token and sends collect or uncollect depending
 * on isCollected. isFollowRequesting drops further taps until the current request finishes.
 */
package org.norveto.norveto.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.viewbinder.SearchShopCellViewBinder;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.SearchShopModel;
import org.norveto.norveto.shop.model.ShopInfoModel;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.SelectableRoundedImageView;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/shop/detail/page")
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.iv_bg) ImageView ivBg;
    @BindView(R.id.logo) SelectableRoundedImageView logo;
    @BindView(R.id.tv_shop_name) TextView tvShopName;
    @BindView(R.id.tv_follow_num) TextView tvFollowNum;
    @BindView(R.id.tv_follow) TextView tvFollow;
    @BindView(R.id.tv_intro) TextView tvIntro;
    @BindView(R.id.toolBar) Toolbar toolbar;
    @BindView(R.id.rv_container) RecyclerView rvContainer;
    @BindView(R.id.rl_sum) RelativeLayout rlSum;
    @BindView(R.id.rl_price) RelativeLayout rlPrice;

    /**
     * Set by the generated injector from the "shop_id" extra and passed unchanged to every store
     * request.
     */
    @Autowired(name = "shop_id")
    String shopId;

    MultiTypeAdapter adapter;
    StaggeredGridLayoutManager layoutManager;

    /**
     * Price sort direction; it is flipped before each price request, so it holds the direction
     * last sent.
     */
    boolean isAsc = false;
    /**
     * Seeded from the server's collect count, then moved by one on each successful collect or
     * uncollect without refetching.
     */
    int followCnt;
    /**
     * Chooses which request follow() sends and how the follow button is drawn.
     */
    boolean isCollected;
    /**
     * True while a collect or uncollect request is outstanding.
     */
    boolean isFollowRequesting;
    /**
     * Incremented for each goods request; only the reply to the latest one fills the list.
     */
    int goodsRequestSeq;

    /**
     * Without a saved token it opens the "/mine/logo/page" route and sends nothing; otherwise it
     * unfollows when isCollected is true and follows when it is false, both with type "STORE".
     */
    @OnClick(R.id.tv_follow)
    void follow() {
        String token = SharePrefrenceUtils.getToken();
        if(TextUtils.isEmpty(token)) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
            return;
        }
        if(isFollowRequesting)
            return ;
        // Set before the request and cleared in onFinish of either branch, so a second tap while a
        // reply is pending is ignored.
        isFollowRequesting = true;
        if(isCollected) {
            HomeDataSource.userUnCollect(shopId, "STORE", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // Example: with followCnt 10, a successful uncollect shows "9人关注", clears
                    // isCollected and turns the button back to the unselected "关注".
                    followCnt--;
                    tvFollowNum.setText(followCnt + "人关注");
                    isCollected = false;
                    tvFollow.setSelected(isCollected);
                    tvFollow.setText(isCollected ? "已关注" : "关注");
                }

                @Override
                public void onError(BaseResponse baseResponse) {
                    // A null error response ends here with no toast.
                    if(baseResponse == null) {
                        return ;
                    }
                    ToastUtils.toastShow(baseResponse.message);
                }

                @Override
                public void onFinish() {
                    // Cleared on success and failure alike, so a failed request does not lock the
                    // button.
                    isFollowRequesting = false;
                }
            });
        } else {
            HomeDataSource.userCollect(shopId, "STORE", new DataSourceCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    followCnt++;
                    tvFollowNum.setText(followCnt + "人关注");
                    isCollected = true;
                    tvFollow.setSelected(isCollected);
                    tvFollow.setText(isCollected ? "已关注" : "关注");
                }

                @Override
                public void onError(BaseResponse baseResponse) {
                    if(baseResponse == null) {
                        return;
                    }
                    ToastUtils.toastShow(baseResponse.message);
                }

                @Override
                public void onFinish() {
                    isFollowRequesting = false;
                }
            });
        }
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    /**
     * A tap while the default sort is already selected does nothing; otherwise it scrolls to the
     * top, selects sum and requests goods with an empty sort value.
     */
    @OnClick(R.id.rl_sum)
    void sum() {
        if(rlSum.isSelected())
            return ;
        rvContainer.scrollToPosition(0);
        rlSum.setSelected(true);
        rlPrice.setSelected(false);
        // Example: the goods request from init takes 1 and this tap takes 2; if reply 1 arrives
        // later, 1 != 2 and it is dropped.
        final int seq = ++goodsRequestSeq;
        ShopDataSource.getStoreGoods(shopId, "", new DataSourceCallBack<SearchShopModel>() {
            @Override
            public void onSuccess(SearchShopModel searchShopModel) {
                if(seq != goodsRequestSeq)
                    return ;
                adapter.clear();
                if(searchShopModel.datas != null)
                    adapter.addAll(searchShopModel.datas);
            }

            @Override
            public void onError(SearchShopModel searchShopModel) {
                ToastUtils.toastShow(searchShopModel.message);
            }

            @Override
            public void onFinish() {
                // Runs for dropped replies and errors too, where it redraws the list without
                // changing it.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * There is no guard for an already-selected price tab, so each tap sends a new request in the
     * opposite direction.
     */
    @OnClick(R.id.rl_price)
    void price() {
        rlSum.setSelected(false);
        rlPrice.setSelected(true);
        // Example: isAsc starts false, so the first tap sends "asc" and the second "desc"; sum()
        // does not reset it, so the next price tap continues from the last direction.
        isAsc = !isAsc;
        rvContainer.scrollToPosition(0);
        final int seq = ++goodsRequestSeq;
        ShopDataSource.getStoreGoods(shopId, isAsc ? "asc" : "desc", new DataSourceCallBack<SearchShopModel>() {
            @Override
            public void onSuccess(SearchShopModel searchShopModel) {
                if(seq != goodsRequestSeq)
                    return ;
                adapter.clear();
                if(searchShopModel.datas != null)
                    adapter.addAll(searchShopModel.datas);
            }

            @Override
            public void onError(SearchShopModel searchShopModel) {
                ToastUtils.toastShow(searchShopModel.message);
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads view fields such as rlSum and rvContainer, so they must already be bound when
        // it runs.
        init();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the toolbar out as the title bar under the immersive status bar.
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    /**
     * Marks the default sort as selected, builds the adapter and a two-column vertical staggered
     * grid, then sends the shop-info and goods requests without waiting for either reply.
     */
    private void init() {
        rlSum.setSelected(true);
        rlPrice.setSelected(false);
        adapter = new MultiTypeAdapter(this);
        layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // The layout manager will not move items around to close gaps between columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator)rvContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only SearchShopModel.Data items have a binder, so the list holds only those.
        adapter.register(SearchShopModel.Data.class, new SearchShopCellViewBinder());
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);

        ShopDataSource.getStore(shopId, new DataSourceCallBack<ShopInfoModel>() {
            @Override
            public void onSuccess(ShopInfoModel shopInfoModel) {
                // A null model or null data leaves the header as laid out.
                if(shopInfoModel == null || shopInfoModel.data == null)
                    return ;
                // The logo URL is Constant.CDN followed by the returned logo path, with img_logo
                // shown until it loads.
                Glide.with(App.getAppContext())
                        .load(Constant.CDN+shopInfoModel.data.logo)
                        .placeholder(R.mipmap.img_logo)
                        .into(logo);
                tvShopName.setText(shopInfoModel.data.name);
                // The count and the collected state come from this reply; later follow taps adjust
                // only the local copies.
                followCnt = shopInfoModel.data.collect;
                tvFollowNum.setText(followCnt + "人关注");
                tvIntro.setText(shopInfoModel.data.desc);
                isCollected = shopInfoModel.data.isCollected;
                tvFollow.setSelected(isCollected);
                tvFollow.setText(isCollected ? "已关注" : "关注");
            }

            @Override
            public void onError(ShopInfoModel shopInfoModel) {
                ToastUtils.toastShow(shopInfoModel.message);
            }

            @Override
            public void onFinish() {

            }
        });
        // The first goods request takes number 1, so a sort tap before its reply supersedes it.
        final int seq = ++goodsRequestSeq;
        ShopDataSource.getStoreGoods(shopId, "", new DataSourceCallBack<SearchShopModel>() {
            @Override
            public void onSuccess(SearchShopModel searchShopModel) {
                if(seq != goodsRequestSeq)
                    return ;
                adapter.clear();
                if(searchShopModel.datas != null)
                    adapter.addAll(searchShopModel.datas);
            }

            @Override
            public void onError(SearchShopModel searchShopModel) {
                ToastUtils.toastShow(searchShopModel.message);
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The layout BaseActivity inflates for this screen.
     */
    @Override
    public int layoutResId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public String toolTitle() {
        return "";
    }
}
