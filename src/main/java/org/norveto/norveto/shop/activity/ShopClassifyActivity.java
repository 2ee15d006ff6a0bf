/*
 * Lists one category's products in a two-column staggered grid, with a banner image,
 * pull-to-refresh and load-more, and uses the "name" extra as its title. onCreate calls init,
 * which wires the listeners and the adapter and requests page 1. Refresh resets page to 1 and
 * load-more increments it, and each then calls request. request fetches that page for categoryId
 * and either replaces the list (page 1) or appends to it.
 */
package org.norveto.norveto.shop.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ShopClassifyModel;
import org.norveto.norveto.shop.viewbinder.ShopClassifyViewBinder;
import org.norveto.norveto.widget.RoundImageView;

@Route(path = "/shop/classify/page")
public class ShopClassifyActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @Autowired(name = "categoryId")
    public String categoryId;
    @Autowired(name = "name")
    public String name;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_banner)
    RoundImageView ivBanner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MultiTypeAdapter adapter;

    /**
     * The next page to request; it starts at 1 and is changed by onRefresh, onLoadMore and the
     * error rollback.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new MultiTypeAdapter(this);
        adapter.register(ShopClassifyModel.Data.ListBean.class, new ShopClassifyViewBinder());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        request();
    }

    private void request() {
        // Records the page number at call time, so the callbacks know which page they answer even
        // if page changes before the response arrives.
        final int requestPage = page;
        ShopDataSource.getClassifyShop(categoryId, requestPage, new DataSourceCallBack<ShopClassifyModel>() {
            @Override
            public void onSuccess(ShopClassifyModel model) {
                // The banner is reloaded from every page's response, not just page 1.
                Glide.with(App.getAppContext()).load(model.data.getBanner()).into(ivBanner);
                // Example: a refresh (page 1) clears the list and then adds the items, while
                // load-more of page 3 only appends.
                if (requestPage == 1) adapter.clear();
                adapter.addAll(model.data.getList());
            }

            @Override
            public void onError(ShopClassifyModel model) {
                // Undoes onLoadMore's increment when nothing has moved page since. For example, if
                // page 2 fails while page is still 2, page drops back to 1 so the next load-more
                // asks for 2 again. A failure on page 1 leaves it at 1.
                if (page == requestPage && page > 1) page--;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Closes the load-more indicator after 2000 ms, whether or not the request has finished by
        // then.
        refreshlayout.finishLoadMore(2000);
        page++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(2000);
        page = 1;
        request();
    }

    @Override
    public String toolTitle() {
        return name;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Replaces the base setup without calling super: a black navigation bar and dark status-bar
     * font, applied by two separate builder calls.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_shop_classify;
    }
}
