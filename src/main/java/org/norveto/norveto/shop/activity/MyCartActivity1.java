/*
 * Shows a shopping cart above a two-column grid of recommended products. The outer RecyclerView's
 * adapter carries a header view, and that header holds a second, linear RecyclerView for the cart.
 * The cart is flattened into rows: each store, then its products, then a Margin spacer. The field
 * list holds the products currently ticked. EventBus events carrying a store, a product, a store
 * id string or a RefreshSumPriceEvent drive the handlers here, which update list, the store ticks,
 * the select-all icon and the total, pay and delete labels. Delete sends the ticked ids and prunes
 * rows locally on success, while pay opens the order confirm page.
 */
package org.norveto.norveto.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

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
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.Margin;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.ShopCartModel1;
import org.norveto.norveto.shop.viewbinder.CarMarginViewBinder;
import org.norveto.norveto.shop.viewbinder.CarProductViewBinder;
import org.norveto.norveto.shop.viewbinder.CarStoreViewBinder;
import org.norveto.norveto.shop.viewbinder.CartRecommendViewBinder;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;
import org.norveto.norveto.widget.StoreCouponPopupWindow;

@Route(path = "/shop/cart/page")
public class MyCartActivity1 extends BaseActivity {
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    /**
     * Outer adapter for the recommended products in a staggered grid; initHeadView gives it the
     * cart header.
     */
    MultiTypeAdapter adapter;//混合适配器（几个布局）
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.manage_click)
    View manageClick;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_no_cart)
    TextView tvNoCart;
    View headView;
    /**
     * The ticked products, in tick order; every total, count, delete id and the select-all state
     * shown is computed from this list, so a product's isSelect and its membership here are kept
     * in step.
     */
    List<ShopCartModel1.Data.StoreBean.ListBean> list = new ArrayList<>();
    List<ShopCartModel1.Data.StoreBean> storeList = new ArrayList<>();
    /**
     * Inner adapter for the cart rows inside the header; its items are a flat mix of StoreBean,
     * ListBean and Margin objects.
     */
    private MultiTypeAdapter carAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initHeadView, because initHeadView calls adapter.setHeaderView and
        // adapter is created here.
        initRecommend();//初始化瀑布流布局的推荐
        initHeadView();//购物车头布局
        request();
    }

    private void initRecommend() {
        adapter = new MultiTypeAdapter<>(this);
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        adapter.register(ProductDetailModel.Data.class, new CartRecommendViewBinder());
    }

    private void initShoppingCart() {
        carAdapter = new MultiTypeAdapter<>(this);
        carAdapter.register(ShopCartModel1.Data.StoreBean.class, new CarStoreViewBinder());//店铺
        carAdapter.register(ShopCartModel1.Data.StoreBean.ListBean.class, new CarProductViewBinder());//商品
        carAdapter.register(Margin.class, new CarMarginViewBinder());
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        rvCar.setAdapter(carAdapter);
    }

    /**
     * Starts two independent requests: the cart, which decides between the empty message and the
     * cart controls, and the recommendations, which are appended to the grid and redrawn in
     * onFinish.
     */
    private void request() {
        ShopDataSource.getCartList1(new DataSourceCallBack<ShopCartModel1>() {
            @Override
            public void onSuccess(ShopCartModel1 date) {
                // A null response, null data or a store list of size 0 all count as an empty cart;
                // onError is empty, so a failed cart request leaves the views as they were.
                if (date == null || date.data == null || date.data.getStore().size() == 0) {
                    tvNoCart.setVisibility(View.VISIBLE);
                    setCartManageVisible(View.GONE);
                } else {
                    setCartManageVisible(View.VISIBLE);
                    tvNoCart.setVisibility(View.GONE);
                    initCarData(date.data);
                }
            }

            @Override
            public void onError(ShopCartModel1 date) {

            }

            @Override
            public void onFinish() {

            }
        });
        //推荐
        MineDataSource.getRecommend(new DataSourceCallBack<RecommendModel>() {
            @Override
            public void onSuccess(RecommendModel date) {
                if (date != null && date.datas != null) {
                    adapter.addAll(date.datas);
                }
            }

            @Override
            public void onError(RecommendModel date) {
                ToastUtils.toastShow(date.message);
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * The cart as loaded; cartOrder passes this whole object to the order page.
     */
    ShopCartModel1.Data cartData;
    /**
     * Flattens each store into its row, its product rows and a Margin. Example: store A with a1,
     * a2 and store B with b1 give [A, a1, a2, Margin, B, b1, Margin]; delete relies on this order
     * when it removes an emptied store with the Margin after it.
     */
    private void initCarData(ShopCartModel1.Data data) {
        cartData = data;
        for (ShopCartModel1.Data.StoreBean storeBean : data.getStore()) {
            carAdapter.add(storeBean);
            List<ShopCartModel1.Data.StoreBean.ListBean> carProductList = storeBean.getList();
            carAdapter.addAll(carProductList);
            storeBean.getIs_coupon();
            carAdapter.add(new Margin());
        }
    }

    /**
     * Cart list, manage toggle and bottom bar are shown or hidden together, so the empty state
     * leaves only tvNoCart.
     */
    private void setCartManageVisible(int visible) {
        tvManage.setVisibility(visible);
        manageClick.setVisibility(visible);
        rlBottom.setVisibility(visible);
        rvCar.setVisibility(visible);

    }

    private StoreCouponPopupWindow popupWindow;

    //收到店铺id，弹出该店铺的优惠券
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String s) {
        // The popup is created on the first store id and reused; each later event only swaps the
        // store id before showing.
        if (popupWindow == null)
            popupWindow = new StoreCouponPopupWindow(this);
        popupWindow.setStoreId(s);
        popupWindow.show();
    }

    /**
     * A store tick cascades to its products. Ticking adds each product not yet in list and marks
     * it ticked; unticking removes and unmarks each one. The labels are then recomputed from list
     * and the cart is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopCartModel1.Data.StoreBean bean){
        //触发点击商铺监听，将该店铺所有商品添加到list中（在这之前list中没有加这个店铺的商品）
        if (bean.isSelect) {
            for (ShopCartModel1.Data.StoreBean.ListBean listBean : bean.getList()) {
                if (!list.contains(listBean)){
                    listBean.isSelect=true;
                    list.add(listBean);
                }
            }
            selectSome();
        } else {
            for (ShopCartModel1.Data.StoreBean.ListBean listBean : bean.getList()) {
                if (list.contains(listBean)){
                    listBean.isSelect=false;
                    list.remove(listBean);
                }
                // Runs once per product inside the loop, so the labels end up matching the final
                // size of list.
                if (list.size() == 0)
                    selectNoBody();
                else
                    selectSome();
            }
        }
        carAdapter.notifyDataSetChanged();

    }

    /**
     * Keeps list in step with the product's isSelect, then recomputes every store tick from its
     * products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopCartModel1.Data.StoreBean.ListBean listBean) {
        if (listBean.isSelect) {
            //如果list中没有该商品元素，就加上
            if (!list.contains(listBean))
                list.add(listBean);
            selectSome();
        } else {
            if (list.contains(listBean)) {
                // Unticking any product clears the select-all icon at once.
                ivAll.setSelected(false);
                list.remove(listBean);
                if (list.size() == 0)
                    selectNoBody();
                else
                    selectSome();
            }
        }
        // A store is ticked only when all its products are, and the inner loop stops at the first
        // unticked one. Example: products [ticked, unticked] leave the store unticked, and
        // [ticked, ticked] tick it. A store with an empty product list keeps its previous tick.
        for (Object o : carAdapter.getItems()) {
            if (o instanceof ShopCartModel1.Data.StoreBean) {
                ShopCartModel1.Data.StoreBean storeBean = (ShopCartModel1.Data.StoreBean) o;
                List<ShopCartModel1.Data.StoreBean.ListBean> carList = storeBean.getList();
                for (ShopCartModel1.Data.StoreBean.ListBean product : carList) {
                    if (!product.isSelect) {
                        storeBean.isSelect = false;
                        break;
                    } else {
                        storeBean.isSelect = true;
                    }
                }
            }
        }
        carAdapter.notifyDataSetChanged();

    }

    /**
     * Zero state: zero total and counts, and pay disabled.
     */
    private void selectNoBody() {
        tvSumPrice.setText("￥0");
        tvPay.setText("结算(0)");
        tvDelete.setText("删除(0)");
        setEnabled(false);
    }

    /**
     * Counts come from list.size(); for example, three ticked products give 结算(3) and 删除(3).
     */
    private void selectSome() {
        setEnabled(true);
        tvSumPrice.setText(getSumPrice());
        tvPay.setText("结算(" + list.size() + ")");
        tvDelete.setText("删除(" + list.size() + ")");
    }

    /**
     * Besides enabling pay, this recomputes the select-all icon: it is ticked exactly when the
     * number of ticked products equals the number of product rows in carAdapter. Example: 3 rows
     * with 3 ticked gives ticked, and with 2 ticked gives cleared. With no product rows and
     * nothing ticked both counts are 0, so the icon is ticked.
     */
    private void setEnabled(boolean enable) {
        tvPay.setEnabled(enable);
        //verify all selected ?
        int len = 0;
        for (Object o : carAdapter.getItems()) {
            if (o instanceof ShopCartModel1.Data.StoreBean.ListBean)
                len++;
        }
        if (list.size() == len) {
            ivAll.setSelected(true);
        } else {
            ivAll.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSumPrice(RefreshSumPriceEvent event) {
        // Only the total is recomputed from list; counts, ticks and the select-all icon stay as
        // they are.
        tvSumPrice.setText(getSumPrice());
    }

    /**
     * Sums price times count over the selected products only, as a double. For example, 12.5 x 2
     * plus 3 x 1 gives 28.0 before CommUtils.roundPrice.
     */
    public String getSumPrice() {
        double price = 0;
        for (ShopCartModel1.Data.StoreBean.ListBean listBean : list) {
            price += listBean.getPrice() * listBean.getCount();
        }
        return "￥" + CommUtils.roundPrice(price);
    }

    /**
     * Ids come in list order in a new list on each call, so the result is never null.
     */
    public List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (ShopCartModel1.Data.StoreBean.ListBean store : list) {
            ids.add(store.getId());
        }
        return ids;
    }

    @OnClick(R.id.tv_delete)
    void delete() {
        if (getIds() == null || getIds().size() == 0)
            return;
        // Disabled until onFinish re-enables it, so the button cannot start a second delete while
        // this one is pending.
        tvDelete.setEnabled(false);
        ShopDataSource.deleteCart(getIds(), new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse date) {
                //删除条目数等于购物车条目数
                if (ivAll.isSelected()) {
                    list.clear();
                    carAdapter.clear();
                    setCartManageVisible(View.GONE);
                    tvNoCart.setVisibility(View.VISIBLE);
                } else {
                    // getIds() is evaluated once here, giving a snapshot, so removing entries from
                    // list inside the loop does not disturb this iteration.
                    for (String id : getIds()) {
                        //在foreach结构中使用迭代器,是iterator显式
                        ListIterator iterator = carAdapter.getItems().listIterator();
                        // Forward pass: removes the product row with this id, drops it from list
                        // and from every store's product list, and leaves the iterator at the end
                        // for the backward pass.
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            if (element instanceof ShopCartModel1.Data.StoreBean.ListBean)
                                if (TextUtils.equals(id, ((ShopCartModel1.Data.StoreBean.ListBean) element).getId())) {
                                    iterator.remove();
                                    list.remove(element);
                                    for (Object o1 : carAdapter.getItems()) {
                                        if (o1 instanceof ShopCartModel1.Data.StoreBean){
                                            ShopCartModel1.Data.StoreBean store = (ShopCartModel1.Data.StoreBean)o1;
                                            store.getList().remove(element);
                                        }
                                    }
                                }
                        }
                        // Backward pass: removes any store whose product list is now empty, plus
                        // the Margin right after it. Example: after a1 is deleted, [A, a1, Margin,
                        // B, b1, Margin] becomes [A, Margin, B, b1, Margin], and this pass reduces
                        // it to [B, b1, Margin]. If the next row is not a Margin, previous() steps
                        // back so the walk resumes where it was.
                        while (iterator.hasPrevious()) {
                            Object pElement = iterator.previous();
                            if (pElement instanceof ShopCartModel1.Data.StoreBean)
                                if (((ShopCartModel1.Data.StoreBean) pElement).getList().size() == 0) {
                                    iterator.remove();
                                    if (iterator.hasNext()) {
                                        if (iterator.next() instanceof Margin)
                                            iterator.remove();
                                        else
                                            iterator.previous();
                                    }
                                }
                        }

                    }
                    carAdapter.notifyDataSetChanged();//提示ui更新删除
                    // Labels are recomputed from the ticks that remain.
                    if (list.size() == 0) {
                        //并且勾选条目为0
                        selectNoBody();
                    } else {
                        //并且勾选条目>0
                        selectSome();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Redraws and re-enables the delete button that delete() disabled.
                carAdapter.notifyDataSetChanged();
                tvDelete.setEnabled(true);
            }

            @Override
            public void onError(BaseResponse date) {
                ToastUtils.toastShow("删除失败");
            }
        });
    }

    /**
     * Starts false, so the pay bar shows first; each click swaps the pay bar and the delete bar.
     */
    boolean isManage;

    @OnClick(R.id.manage_click)
    void manageClick() {
        isManage = !isManage;
        if (isManage) {
            tvManage.setText("完成");
            llDelete.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.GONE);
        } else {
            tvManage.setText("管理");
            llDelete.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
        }
    }



    @OnClick(R.id.tv_pay)
    void cartOrder() {
        if (list.size() == 0)
            return;
        // The order page gets the is_cart flag and the whole loaded cart in cartData, not list;
        // nothing here passes which products are ticked.
        ARouter.getInstance().build("/shop/order/confirm/page")
                .withBoolean("is_cart", true)
                .withSerializable("cart_data", cartData)
                .navigation();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the tick, coupon and price handlers only run
        // between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    @OnClick(R.id.all_select)
    void all() {
        list.clear();//如果全为true，要记得清空此前的list；如果为false，直接再添加，就会有重复数据
        // The branch follows the icon's state before the click: ticked means untick everything,
        // otherwise tick everything.
        if (ivAll.isSelected()) {
            //把所有条目置为取消与所有提示信息不见
            selectNoBody();
            // The icon itself is cleared by selectNoBody above, because with list empty setEnabled
            // compares 0 ticked against a non-zero product count.
            for (Object o : carAdapter.getItems()) {
                if (o instanceof ShopCartModel1.Data.StoreBean)
                    ((ShopCartModel1.Data.StoreBean) o).isSelect=false;
                if (o instanceof ShopCartModel1.Data.StoreBean.ListBean){
                    ((ShopCartModel1.Data.StoreBean.ListBean)o).isSelect = false;
                }
            }
        } else {
            //所有都置为true;
            ivAll.setSelected(true);
            for (Object o : carAdapter.getItems()) {
                if (o instanceof ShopCartModel1.Data.StoreBean)
                    ((ShopCartModel1.Data.StoreBean) o).isSelect = true;
                if (o instanceof ShopCartModel1.Data.StoreBean.ListBean) {
                    ((ShopCartModel1.Data.StoreBean.ListBean)o).isSelect = true;
                    list.add(((ShopCartModel1.Data.StoreBean.ListBean) o));
                }
            }
            // Re-ticks the icon through setEnabled, since list now holds every product row.
            selectSome();
        }
        //刷新列表
        rvContainer.scrollToPosition(0);
        // The redraw is posted, so it runs on a later pass of the main thread after the scroll
        // request.
        rvContainer.post(() -> {
            carAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_my_cart1;
    }

    @Override
    public String toolTitle() {
        return "购物车";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar text on a white status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_FFFFFF)
                .init();
    }
    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }
    /**
     * Layout manager of the outer grid, set in initRecommend.
     */
    StaggeredGridLayoutManager layoutManager;
    private void initHeadView(){
        // Inflated against rvContainer for its layout params but not attached; setHeaderView
        // places it in the grid.
        headView = getLayoutInflater().inflate(R.layout.layout_my_cart_header1,rvContainer,false);
        // tvNoCart and rvCar are looked up inside the header, replacing any earlier value of
        // tvNoCart, so later visibility changes act on the header's views.
        tvNoCart = headView.findViewById(R.id.tv_no_cart);
        rvCar = headView.findViewById(R.id.no_scroll_view);
        carAdapter = new MultiTypeAdapter<>(this);
        carAdapter.register(ShopCartModel1.Data.StoreBean.class, new CarStoreViewBinder());//店铺
        carAdapter.register(ShopCartModel1.Data.StoreBean.ListBean.class, new CarProductViewBinder());//商品
        carAdapter.register(Margin.class, new CarMarginViewBinder());
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        rvCar.setAdapter(carAdapter);
        //这样头就始终放在最前面了
        adapter.setHeaderView(headView);
    }
    /**
     * The cart list inside the header; initHeadView assigns it.
     */
    RecyclerView rvCar;
}
