/*
 * Shows the shopping cart as a header list above a two-column grid of recommended products, and
 * tracks which cart items are selected so the total price, the checkout and delete counters and
 * the select-all icon stay in step. onCreate builds the grid adapter, then the header with the
 * cart list, then starts both network requests. Row selection changes arrive as
 * `ShopCartModel.Cart` objects over EventBus, which is registered only between onStart and onStop.
 * `list` holds the selection: checkout serializes it and delete sends its ids. The manage toggle
 * swaps the pay bar for the delete bar.
 */
package org.norveto.norveto.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.eventbus.RefreshSumPriceEvent;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.RecommendModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.MyCartAdapter;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.shop.viewbinder.CartRecommendViewBinder;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.NoScrollListView;

public class MyCartActivity extends BaseActivity {

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.manage_click)
    View manageClick;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    MultiTypeAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    View headView;
    NoScrollListView noScrollListView;
    TextView tvNoCart;
    MyCartAdapter headAdapter;

    /**
     * False shows the pay bar and true shows the delete bar; only manageClick flips it.
     */
    boolean isManage;
    /**
     * Selected cart items, a subset of headAdapter's list; comparing the two sizes decides the
     * select-all icon, and contains/remove here rely on Cart's equals.
     */
    List<ShopCartModel.Cart> list = new ArrayList<>();

    @OnClick(R.id.iv_back)
    void back(){
        onBackPressed();
    }
    @OnClick(R.id.tv_delete)
    void delete(){
        // The ids are taken once, so `onSuccess` removes exactly the ids sent even if the
        // selection changes while the request is pending.
        if (getIds() == null || getIds().size()==0){
            return;
        }
        // Blocks a second delete while this one runs; onFinish re-enables the button whether the
        // request succeeded or failed.
        tvDelete.setEnabled(false);
        final List<String> ids = getIds();
        ShopDataSource.deleteCart(ids, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // When as many ids were sent as the cart holds (for example 3 of 3), everything is
                // gone, so the per-id removal is skipped and the empty-cart view replaces the
                // manage controls.
                if (ids.size() == headAdapter.getList().size()){
                    list.clear();
                    headAdapter.clear();
                    setCartManageVisible(View.GONE);
                    tvNoCart.setVisibility(View.VISIBLE);
                }else{
                    // Each deleted id is removed from both the displayed rows and the selection,
                    // scanning every row for every id.
                    for (String id : ids){
                        Iterator<ShopCartModel.Cart> iterator = headAdapter.getList().iterator();
                        while (iterator.hasNext()){
                            if (TextUtils.equals(id,iterator.next().id) ){
                                iterator.remove();
                            }
                        }
                        Iterator<ShopCartModel.Cart> iterator1 = list.iterator();
                        while (iterator1.hasNext()){
                            if (TextUtils.equals(id,iterator1.next().id)){
                                iterator1.remove();
                            }
                        }
                    }
                    headAdapter.notifyDataSetChanged();
                    // Since the ids came from `list`, it is normally empty now and the counters
                    // reset to zero; selectSome runs only if items were selected while the request
                    // was pending.
                    if (list.size()==0){
                        selectNoBody();
                    }else{
                        selectSome();
                    }
                }

            }

            @Override
            public void onFinish() {
                headAdapter.notifyDataSetChanged();
                tvDelete.setEnabled(true);
            }

            @Override
            public void onError(BaseResponse data) {
                // Failures only show the server message; rows and selection stay as they were.
                ToastUtils.toastShow(data.message);
            }
        });

    }
    @OnClick(R.id.manage_click)
    void manageClick(){
        isManage =!isManage;
        if (isManage){
            tvManage.setText("完成");
            llDelete.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.GONE);
        }else{
            tvManage.setText("管理");
            llDelete.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_pay)
    void cartOrder(){
        // With nothing selected, tapping pay does nothing.
        if (list.size() == 0){
            return;
        }
        // The selected items travel to the order confirmation route as a JSON string, flagged as
        // coming from the cart.
        ARouter.getInstance()
                .build("/shop/order/confirm/page")
                .withBoolean("is_cart", true)
                .withString("cart_data", JsonUtils.toJson(list))
                .navigation();
    }

    /**
     * Zeroes the labels; through setEnabled the select-all icon ends up unselected unless the cart
     * itself is empty.
     */
    private void selectNoBody(){
        tvSumPrice.setText("￥0");
        tvPay.setText("结算(0)");
        tvDelete.setText("删除(0)");

        setEnabled(false);
    }
    private void selectSome(){

        setEnabled(true);

        tvSumPrice.setText(getSumPrice());
        tvPay.setText("结算("+list.size()+")");
        tvDelete.setText("删除("+list.size()+")");

    }
    /**
     * Only the pay button is toggled. The icon is selected exactly when every row is selected,
     * e.g. 2 of 3 selected leaves it off.
     */
    private void setEnabled(boolean enabled){
        tvPay.setEnabled(enabled);
        if (list.size() == headAdapter.getList().size()){
            ivAll.setSelected(true);
        }else{
            ivAll.setSelected(false);
        }
    }

    /**
     * Chooses a branch from the icon's current state: if it is selected, every row is unmarked and
     * the selection stays empty; otherwise every row is marked and all rows are copied into
     * `list`.
     */
    @OnClick(R.id.iv_all)
    void all() {
        list.clear();
        if (ivAll.isSelected()) {
            selectNoBody();
            for (ShopCartModel.Cart item : headAdapter.getList()) {
                item.isSelect = false;
            }
        } else {
            ivAll.setSelected(true);
            for (ShopCartModel.Cart item : headAdapter.getList()) {
                item.isSelect = true;
            }
            list.addAll(headAdapter.getList());
            selectSome();
        }
        // Scrolls back to the header holding the cart list, then posts the row refresh so it runs
        // on a later main-thread pass after the scroll.
        rvContainer.scrollToPosition(0);
        rvContainer.post(() -> headAdapter.notifyDataSetChanged());
    }

    /**
     * Adds price times count for each selected item as a double and rounds once at the end, e.g.
     * 12.5×2 plus 3×1 gives 28.0 before rounding.
     */
    public String getSumPrice() {
        double sumPrice = 0;
        for (ShopCartModel.Cart item : list) {
            sumPrice += item.price * item.count;
        }
        return "￥" + CommUtils.roundPrice(sumPrice);
    }

    /**
     * Returns a new list in selection order, empty when nothing is selected.
     */
    public List<String> getIds(){
        List<String> ids = new ArrayList<>();
        for (ShopCartModel.Cart item :list){
            ids.add(item.id);
        }
        return ids;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_FFFFFF)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must come first because initHeadView attaches the header to the adapter it creates;
        // request runs last because its callbacks use both adapters.
        init();
        initHeadView();

        request();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so selection and price events are handled only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows or hides the manage button, the bottom bar and the cart list together; callers set the
     * empty-cart text to the opposite state themselves.
     */
    private void setCartManageVisible(int state){
        tvManage.setVisibility(state);
        manageClick.setVisibility(state);
        rlBottom.setVisibility(state);
        noScrollListView.setVisibility(state);
    }

    private void request(){
        ShopDataSource.getCartList(new DataSourceCallBack<ShopCartModel>() {
            @Override
            public void onSuccess(ShopCartModel data) {
                // Cart items are appended to the header adapter, which fills only from this call
                // made in onCreate.
                if (data != null && data.data!=null && data.data.size()!=0){
                    setCartManageVisible(View.VISIBLE);
                    tvNoCart.setVisibility(View.GONE);
                    headAdapter.addAll(data.data);
                }else{
                    tvNoCart.setVisibility(View.VISIBLE);
                    setCartManageVisible(View.GONE);
                }

                // Refreshes the grid so the header is laid out again with its new content.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(ShopCartModel data) {

            }

            @Override
            public void onFinish() {

            }
        });

        // Runs alongside the cart request, and the two callbacks may arrive in either order.
        MineDataSource.getRecommend(new DataSourceCallBack<RecommendModel>() {
            @Override
            public void onSuccess(RecommendModel data) {
                if (data == null || data.datas == null){
                    return;
                }

                // These are rendered by the binder registered in init for
                // `ProductDetailModel.Data`.
                adapter.addAll(data.datas);
            }

            @Override
            public void onError(RecommendModel data) {
                ToastUtils.toastShow(data.message);
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A selected item is added if absent; an unselected item is removed only if it was in the
     * selection, and otherwise only the rows are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShopCartModel.Cart item){
        if (item.isSelect){
            if (!list.contains(item)){
                list.add(item);
            }
            // For example, selecting the third of three rows makes the sizes equal and turns the
            // icon on; selectSome recomputes the same state through setEnabled.
            if (list.size()==headAdapter.getList().size()){
                ivAll.setSelected(true);
            }
            selectSome();
        }else{
            if (list.contains(item)){
                ivAll.setSelected(false);
                list.remove(item);
                if (list.size() == 0){
                    selectNoBody();
                }else{
                    selectSome();
                }
            }
        }

        headAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSumPrice(RefreshSumPriceEvent event){
        tvSumPrice.setText(getSumPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void init(){
        adapter = new MultiTypeAdapter(this);
        // Recommendations fill two vertical columns whose items may differ in height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        adapter.register(ProductDetailModel.Data.class, new CartRecommendViewBinder());
    }

    private void initHeadView(){
        // rvContainer is passed only to supply layout params; the view is not attached here but
        // handed to the adapter as its header.
        headView = getLayoutInflater().inflate(R.layout.layout_my_cart_header, rvContainer, false);
        tvNoCart = headView.findViewById(R.id.tv_no_cart);
        noScrollListView = headView.findViewById(R.id.no_scroll_view);

        headAdapter = new MyCartAdapter();
        noScrollListView.setAdapter(headAdapter);

        adapter.setHeaderView(headView);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_cart;
    }

    @Override
    public String toolTitle() {
        return "购物车";
    }
}
