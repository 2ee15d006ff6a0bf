/*
 * Builds an order confirmation screen, either for the selected cart items (isCart) or for a single
 * item bought directly, with both kinds of input arriving as routed Intent extras. onCreate runs
 * init, compose, getDefaultAddress and coupon in that order. compose fills the adapter with store
 * rows, items, per-store coupon rows and a final OrderConfirmFoot, and coupon then writes the
 * largest usable discounts into those rows, so it depends on compose having run first. Store
 * coupon choices are kept in storeCouponMapList and the platform coupon in myCoupon, and
 * onActivityResult changes both when the user picks a coupon. submit sends the items, address and
 * coupon choices, then routes to the payment page with priceAfterDiscount.
 */
package org.norveto.norveto.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.ShopDataSource;
import org.norveto.norveto.shop.model.Coupon;
import org.norveto.norveto.shop.model.MineCouponModel;
import org.norveto.norveto.shop.model.OrderConfirmCoupon;
import org.norveto.norveto.shop.model.OrderConfirmFoot;
import org.norveto.norveto.shop.model.OrderConfirmSku;
import org.norveto.norveto.shop.model.PlaceOrderModel;
import org.norveto.norveto.shop.model.ShopCartModel1;
import org.norveto.norveto.shop.viewbinder.ConfirmOrderCouponViewBinder;
import org.norveto.norveto.shop.viewbinder.OrderConfirmFootViewBinder;
import org.norveto.norveto.shop.viewbinder.OrderConfirmSkuViewBinder;
import org.norveto.norveto.shop.viewbinder.OrderConfirmViewBinder;
import org.norveto.norveto.shop.viewbinder.StoreViewBinder;
import org.norveto.norveto.utils.CommUtils;
import org.norveto.norveto.utils.ToastUtils;

/**
 * 文件名：OrderConfirmActivity
 * 用途：订单确认页
 */
@Route(path = "/shop/order/confirm/page")
public class OrderConfirmActivity extends BaseActivity {

    /**
     * Platform-level coupon applied to the order, sent on submit as its id or as an empty string
     * when null. In cart mode it comes from getUser_xsw_coupon; in direct-buy mode it is a coupon
     * whose store id is "0".
     */
    private Coupon myCoupon; //我选择的优惠券
    /**
     * Coupons usable in direct-buy mode, filled by coupon(). compose hands this same list object
     * to the footer, so coupons added later also show up there.
     */
    private List<Coupon> myCouponList = new ArrayList<>();//可用的优惠券列表
    /**
     * Each map has the keys "store_id" and "coupon_id" and is sent as the per-store coupon choice
     * on submit. In direct-buy mode the list is cleared before each add, so it holds at most one
     * map.
     */
    private List<Map<String, String>> storeCouponMapList = new ArrayList<>();//各个商店选中的优惠券

    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.tv_sum_value)
    TextView tvSumPrice;
    //购物车相关
    @Autowired(name = "cart_data")
    ShopCartModel1.Data cartData;
    @Autowired(name = "is_cart")
    boolean isCart;
    ArrayList<ShopCartModel1.Data.StoreBean.ListBean> cartList;
    //立即购买相关
    @Autowired(name = "sku_id")
    String skuId;
    @Autowired(name = "count")
    int count;
    @Autowired(name = "img")
    String img;
    @Autowired(name = "name")
    String name;
    @Autowired(name = "sku_value")
    String skuValue;
    @Autowired(name = "price")
    double price;
    @Autowired(name = "goods_id")
    String goodsId;
    @Autowired(name = "aff")
    String aff;
    @Autowired(name = "store_id")
    String storeId;
    /**
     * Undiscounted total, set in compose. In cart mode it is the sum of price times count over the
     * kept items; for a direct buy it is count times price.
     */
    double sumPrice;
    /**
     * Cart item ids in display order, collected in compose and sent as the cart order's item list.
     */
    List<String> ids = new ArrayList<>();
    RelativeLayout rlNoAddress;
    RelativeLayout rlAddressDetail;
    TextView tvName, tvPhone, tvAddress;
    /**
     * Chosen delivery address id as a string. It is set only by getDefaultAddress or
     * updateAddress, and submit refuses to place an order while it is empty.
     */
    String addressId;
    View headView;
    /**
     * Total after store, platform and gold discounts, rounded by CommUtils.roundPrice. It is
     * passed as the price to the payment page, and onChangePrice can overwrite it.
     */
    double priceAfterDiscount;
    MultiTypeAdapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    public int layoutResId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public String toolTitle() {
        return "订单确认";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onChangePrice receive Double events posted to the default EventBus.
        EventBus.getDefault().register(this);
        init();
        // compose must run before coupon. coupon reads the footer as the adapter's last item and
        // updates the per-store coupon rows that compose added.
        compose();
        getDefaultAddress();
        coupon();
    }


    private void init() {
        ids.clear();
        adapter = new MultiTypeAdapter(this);
        // On a new instance sumPrice is still zero here, so the label shows zero until compose
        // sets the real total.
        sumPrice = CommUtils.roundPrice(sumPrice);
        tvSumPrice.setText("￥" + sumPrice);
        // initHeader attaches the address header to the adapter created above, so it must come
        // after that line.
        initHeader();
        // The sku and footer binders are registered in both modes; compose registers the cart-only
        // binders.
        adapter.register(OrderConfirmSku.class, new OrderConfirmSkuViewBinder());
        adapter.register(OrderConfirmFoot.class, new OrderConfirmFootViewBinder());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
    }

    /**
     * 初始化头部地址选框
     */
    private void initHeader() {
        // Inflated without a parent because the adapter places it as a header above all items.
        headView = View.inflate(getBaseContext(), R.layout.layout_order_confirm_header, null);
        rlNoAddress = headView.findViewById(R.id.rl_select);
        rlAddressDetail = headView.findViewById(R.id.rl_address_detail);
        tvName = headView.findViewById(R.id.tv_name);
        tvPhone = headView.findViewById(R.id.tv_telephone);
        tvAddress = headView.findViewById(R.id.tv_detail_address);
        rlNoAddress.setVisibility(View.VISIBLE);
        rlAddressDetail.setVisibility(View.GONE);
        // Both the empty placeholder and the filled address open the address dialog, and the
        // chosen address comes back through updateAddress.
        rlAddressDetail.setOnClickListener(view -> showAddressDialog());
        rlNoAddress.setOnClickListener(view -> showAddressDialog());
        adapter.setHeaderView(headView);
    }


    /**
     * 数据组装
     */
    private void compose() {
        // A null cartData in cart mode leaves the adapter empty and sumPrice at zero, with no
        // footer added.
        if (isCart) {
            //购物车
            if (cartData == null) return;
            // Unselected items are removed from each store in place, and stores left empty are
            // dropped. This leaves cartData holding only what is being ordered, and coupon() later
            // reads the same filtered lists.
            Iterator<ShopCartModel1.Data.StoreBean> iterator = cartData.getStore().iterator();
            //去除未选中的店铺商品
            while (iterator.hasNext()) {
                ShopCartModel1.Data.StoreBean store = iterator.next();
                Iterator<ShopCartModel1.Data.StoreBean.ListBean> its = store.getList().iterator();
                //去除不是我们要选择的购物车商品
                while (its.hasNext()) {
                    ShopCartModel1.Data.StoreBean.ListBean item = its.next();
                    if (!item.isSelect) {
                        its.remove();
                    }
                }
                if (store.getList().isEmpty())
                    iterator.remove();
            }
            adapter.register(ShopCartModel1.Data.StoreBean.class, new StoreViewBinder());
            adapter.register(ShopCartModel1.Data.StoreBean.ListBean.class, new OrderConfirmViewBinder());
            adapter.register(OrderConfirmCoupon.class, new ConfirmOrderCouponViewBinder());
            // For each store the adapter gets the store row, then its items, then an
            // OrderConfirmCoupon row with that store's item count and subtotal. For example, items
            // 2 x 10.0 and 1 x 5.5 give count 3 and subtotal 25.5, and the same 25.5 is added to
            // sumPrice.
            for (ShopCartModel1.Data.StoreBean store : cartData.getStore()) {
                int count = 0;
                double price = 0;
                adapter.add(store);
                for (ShopCartModel1.Data.StoreBean.ListBean item : store.getList()) {
                    ids.add(item.getId());
                    count += item.getCount();
                    price += item.getPrice() * item.getCount();
                    sumPrice += item.getPrice() * item.getCount();
                }
                adapter.addAll(store.getList());
                OrderConfirmCoupon coupon = new OrderConfirmCoupon();
                coupon.setStoreId(store.getStore_id());
                coupon.setCount(count);
                coupon.setSumPrice(price);
                adapter.add(coupon);
            }
        } else {
            //立即购买
            sumPrice = count * price;
            //商品信息
            adapter.add(new OrderConfirmSku(img, name, skuValue, price, count));
        }
        // The footer is added last in both modes. coupon, calculateCoupon, submit and
        // onActivityResult all read it as the adapter's final item, so nothing may be appended
        // after it.
        OrderConfirmFoot orderConfirmFoot = new OrderConfirmFoot(sumPrice);
        orderConfirmFoot.couponList = myCouponList;
        adapter.add(orderConfirmFoot);
        adapter.notifyDataSetChanged();
        tvSumPrice.setText("￥" + CommUtils.roundPrice(sumPrice));
    }


    /**
     * 获取用户默认地址
     */
    private void getDefaultAddress() {
        MineDataSource.getAddressList(new DataSourceCallBack<AddressListModel>() {
            @Override
            public void onSuccess(AddressListModel bean) {
                // A missing or empty address list leaves the no-address placeholder visible and
                // addressId unset.
                if (bean == null || bean.dataList == null || bean.dataList.size() == 0)
                    return;
                // Only the first address flagged as default is shown. If none is flagged,
                // addressId stays empty and submit asks the user to choose one.
                for (AddressModel.Data data : bean.dataList) {
                    if (!data.isDefault)
                        continue;
                    rlNoAddress.setVisibility(View.GONE);
                    rlAddressDetail.setVisibility(View.VISIBLE);
                    tvName.setText(data.contact);
                    tvPhone.setText(data.phone);
                    addressId = data.id + "";
                    // The house number is appended after a space only when it is non-empty.
                    tvAddress.setText(data.address + (TextUtils.isEmpty(data.number) ? "" : " " + data.number));
                    break;
                }
            }

            @Override
            public void onError(AddressListModel bean) {
                if (bean == null) return;
                ToastUtils.toastShow(bean.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 更新地址
     */
    @Override
    public void updateAddress(AddressModel.Data data) {
        // Closes the address dialog and then shows the chosen address, using the same formatting
        // as getDefaultAddress.
        addressDialogDismiss();
        rlNoAddress.setVisibility(View.GONE);
        rlAddressDetail.setVisibility(View.VISIBLE);
        tvName.setText(data.contact);
        tvPhone.setText(data.phone);
        addressId = data.id + "";
        tvAddress.setText(data.address + (TextUtils.isEmpty(data.number) ? "" : " " + data.number));
    }

    /**
     * 计算优惠劵
     */
    private void coupon() {
        // Cart mode works in two steps: first the best coupon for each store, then one platform
        // coupon across all remaining cart items.
        if (isCart) {
            List<ShopCartModel1.Data.StoreBean.ListBean> goodsList = new ArrayList<>();
            for (ShopCartModel1.Data.StoreBean store : cartData.getStore()) {
                Map<String, String> map = new HashMap<>();
                List<ShopCartModel1.Data.StoreBean.ListBean> listGoods = store.getList();
                goodsList.addAll(listGoods);
                List<Coupon> coupons = store.getUser_store_coupon();
                Iterator<Coupon> iterator = coupons.iterator();
                double sum = 0;
                for (ShopCartModel1.Data.StoreBean.ListBean good : listGoods) {
                    sum += good.getPrice() * good.getCount();
                }
                double maxDiscount = 0;
                while (iterator.hasNext()) {
                    double sumCouponPrice = 0;
                    Coupon coupon = iterator.next();
                    for (ShopCartModel1.Data.StoreBean.ListBean good : listGoods) {
                        // A coupon with an empty scope covers every item. Otherwise only items
                        // whose goods id, parsed as an Integer, is in the scope count towards its
                        // threshold.
                        if (coupon.getScope().contains(Integer.valueOf(good.getGoods_id())) || coupon.getScope().isEmpty())
                            sumCouponPrice += good.getPrice() * good.getCount();
                    }
                    // Coupons whose threshold is above the in-scope subtotal are removed from the
                    // store's own list. For example, goods 7 at 2 x 40 plus goods 8 at 1 x 30
                    // against condition 100: a scope of {7} gives 80 and the coupon is dropped,
                    // while an empty scope gives 110 and it is kept.
                    if (coupon.getCondition() > sumCouponPrice)
                        iterator.remove();
                    else if (coupon.getDiscount() > maxDiscount) {
                        maxDiscount = coupon.getDiscount();
                        map.put("store_id", store.getStore_id());
                        map.put("coupon_id", coupon.getId());
                    }
                }
                if (!map.isEmpty())
                    storeCouponMapList.add(map);
                //更新优惠券
                for (Object o : adapter.getItems()) {
                    if (o instanceof OrderConfirmCoupon) {
                        OrderConfirmCoupon coupon = (OrderConfirmCoupon) o;
                        if (coupon.getStoreId().equals(store.getStore_id())) {
                            coupon.setDiscount(maxDiscount);
                            coupon.setCouponId(map.get("coupon_id"));
                            coupon.setSumPrice(sum);
                            coupon.setCouponList(coupons);
                        }
                    }
                }
            }
            //计算平台优惠券
            Iterator<Coupon> iterator = cartData.getUser_xsw_coupon().iterator();
            double maxDiscount = 0;
            while (iterator.hasNext()) {
                double sum = 0;
                Coupon coupon = iterator.next();
                for (ShopCartModel1.Data.StoreBean.ListBean item : goodsList) {
                    if (coupon.getScope().contains(Integer.valueOf(item.getGoods_id())) || coupon.getScope().isEmpty())
                        sum += item.getPrice() * item.getCount();
                }
                if (coupon.getCondition() > sum)
                    iterator.remove();
                else {
                    if (coupon.getDiscount() > maxDiscount) {
                        myCoupon = coupon;
                        maxDiscount = coupon.getDiscount();
                    }
                }
            }
            OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
            foot.gold = cartData.getUser_gold();
            foot.couponList = cartData.getUser_xsw_coupon();
            // If no platform coupon has a positive discount, myCoupon stays null and the footer's
            // couponId and discount are left unchanged.
            if (myCoupon != null) {
                foot.couponId = myCoupon.getId();
                foot.discount = myCoupon.getDiscount();
            }
            adapter.notifyDataSetChanged();
            calculateCoupon();
        } else {
            //处理立即购买模式
            ShopDataSource.getMineCoupon(storeId, new DataSourceCallBack<MineCouponModel>() {
                @Override
                public void onSuccess(MineCouponModel bean) {
                    List<Coupon> list = bean.data.getList();
                    Map<String, String> map = new HashMap<>();
                    double maxDiscount = 0;//店铺优惠券
                    double maxDiscount2 = 0;//平台优惠券
                    for (Coupon coupon : list) {
                        // A coupon applies only when the whole order total meets its condition and
                        // its scope is empty or contains goodsId. A store id of "0" marks a
                        // platform coupon; any other store id marks a store coupon.
                        if (sumPrice >= coupon.getCondition()) {
                            if (coupon.getStore_id().equals("0") && (coupon.getScope().isEmpty() || coupon.getScope().contains(Integer.valueOf(goodsId)))) {
                                if (coupon.getDiscount() > maxDiscount2) {
                                    maxDiscount2 = coupon.getDiscount();
                                    myCoupon = coupon;
                                }
                                // Every applicable coupon of either kind is added to myCouponList,
                                // which the footer already references.
                                myCouponList.add(coupon);
                            } else if (coupon.getScope().isEmpty() || coupon.getScope().contains(Integer.valueOf(goodsId))) {
                                myCouponList.add(coupon);
                                if (coupon.getDiscount() > maxDiscount) {
                                    maxDiscount = coupon.getDiscount();
                                    map.put("store_id", coupon.getStore_id());
                                    map.put("coupon_id", coupon.getId());
                                    // A better store coupon replaces the earlier entry. The list
                                    // then holds the single local map, which later puts keep
                                    // updating.
                                    storeCouponMapList.clear();
                                    storeCouponMapList.add(map);
                                }
                            }
                        }
                    }
                    OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
                    foot.gold = bean.data.getGold();
                    // Only one discount is applied to the footer. The store coupon wins ties:
                    // store 5 against platform 5 keeps the store coupon and clears myCoupon, while
                    // store 3 against platform 5 applies the platform coupon.
                    if (maxDiscount >= maxDiscount2) {
                        myCoupon = null;
                        foot.couponId = map.get("coupon_id");
                        foot.discount = maxDiscount;
                    } else {
                        foot.couponId = myCoupon.getId();
                        foot.discount = maxDiscount2;
                    }
                    adapter.notifyDataSetChanged();
                    calculateCoupon();
                }

                @Override
                public void onError(MineCouponModel bean) {
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void calculateCoupon() {
        // Walks the adapter in order, so store row discounts add up before the footer is reached.
        // The footer's price is therefore the total minus store discounts, and then its platform
        // and gold discounts are added. For example, sumPrice 120, store discounts 10 and 5,
        // platform 8 and gold 2 give foot.price 105 and a shown total of 95.
        if (isCart) {
            double sumCoupon = 0;
            for (Object o : adapter.getItems()) {
                if (o instanceof OrderConfirmCoupon)
                    sumCoupon += ((OrderConfirmCoupon) o).getDiscount();
                if (o instanceof OrderConfirmFoot) {
                    OrderConfirmFoot foot = (OrderConfirmFoot) o;
                    foot.price = sumPrice - sumCoupon;
                    sumCoupon += foot.discount + foot.goldDiscount;
                }
            }
            tvSumPrice.setText("¥" + CommUtils.roundPrice(sumPrice - sumCoupon));
            priceAfterDiscount = CommUtils.roundPrice(sumPrice - sumCoupon);
        } else {
            // A direct buy subtracts only the footer's coupon and gold discounts. For example,
            // 29.7 - 5 - 1 gives 23.7.
            OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
            tvSumPrice.setText("¥" + CommUtils.roundPrice(sumPrice - foot.discount - foot.goldDiscount));
            priceAfterDiscount = CommUtils.roundPrice(sumPrice - foot.discount - foot.goldDiscount);
        }
        Log.i("test", "priceAfterDiscount=" + priceAfterDiscount);
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.tv_submit)
    void submit() {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.toastShow("请选择地址");
            return;
        }
        if (isCart) {
            //购物车提交
            Log.i("test", "storeCouponMapList=" + storeCouponMapList);
            OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
            // Sends the cart item ids, the address, the per-store coupon maps, the platform coupon
            // id (an empty string when none) and the footer's isGold flag. On success it routes to
            // the payment page with the locally computed priceAfterDiscount and the returned batch
            // number.
            ShopDataSource.cartOder(ids, addressId, storeCouponMapList, myCoupon == null ? "" : myCoupon.getId(), foot.isGold, new DataSourceCallBack<PlaceOrderModel>() {
                @Override
                public void onSuccess(PlaceOrderModel bean) {
                    ARouter.getInstance().build("/mine/pay/page")
                            .withString("price", priceAfterDiscount + "").withString("batch_no", bean.data.batchNo).navigation();
                }

                @Override
                public void onError(PlaceOrderModel bean) {
                    ToastUtils.toastShow(bean.message);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            //处理立即购买模式
            OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
            // A direct buy sends aff, goods id, count and sku id in place of cart ids, with the
            // same address, coupon and gold arguments.
            ShopDataSource.placeOrderNow(aff, goodsId, count, skuId, addressId, storeCouponMapList, myCoupon == null ? "" : myCoupon.getId(), foot.isGold,
                    new DataSourceCallBack<PlaceOrderModel>() {

                        @Override
                        public void onSuccess(PlaceOrderModel bean) {
                            ARouter.getInstance().build("/mine/pay/page")
                                    .withString("price", priceAfterDiscount + "").withString("batch_no", bean.data.batchNo).navigation();
                        }

                        @Override
                        public void onError(PlaceOrderModel bean) {
                            ToastUtils.toastShow(bean.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    void back() {
        onBackPressed();
    }

    /**
     * 选择返回优惠券回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 is handled, with the chosen coupon read from the "coupon" extra. A
        // null coupon removes the current choice.
        if (resultCode == 1000) {
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
            if (isCart) {
                //购物车
                String storeId = data.getStringExtra("storeId");
                // In cart mode, an empty storeId means the platform coupon in the footer is being
                // changed; otherwise the store row with that id is updated.
                if (TextUtils.isEmpty(storeId)) {
                    OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
                    if (coupon == null) {
                        myCoupon = null;
                        foot.couponId = "";
                        foot.discount = 0;
                    } else {
                        myCoupon = coupon;
                        foot.couponId = coupon.getId();
                        foot.discount = coupon.getDiscount();
                    }
                } else {
                    OrderConfirmCoupon selectCoupon = null;
                    // If several rows share the store id, the last one is used. A row must match,
                    // because selectCoupon is dereferenced below without a check.
                    for (Object o : adapter.getItems()) {
                        if (o instanceof OrderConfirmCoupon && storeId.equals(((OrderConfirmCoupon) o).getStoreId())) {
                            selectCoupon = (OrderConfirmCoupon) o;
                        }
                    }
                    if (coupon == null) {
                        selectCoupon.setCouponId("");
                        selectCoupon.setDiscount(0);
                        // Removes that store's map so that submit sends no coupon for it. The
                        // break right after remove stops the for-each from continuing over the
                        // list it just changed.
                        for (Map<String, String> map : storeCouponMapList) {
                            if (map.get("store_id").equals(selectCoupon.getStoreId())) {
                                storeCouponMapList.remove(map);
                                break;
                            }
                        }
                    } else {
                        selectCoupon.setCouponId(coupon.getId());
                        selectCoupon.setDiscount(coupon.getDiscount());
                        Map<String, String> map = null;
                        for (Map<String, String> tp : storeCouponMapList) {
                            // Existing entries are matched by the coupon's own store id, while a
                            // new entry below is keyed by the returned storeId extra.
                            if (tp.get("store_id").equals(coupon.getStore_id())) {
                                tp.put("coupon_id", coupon.getId());
                                map = tp;
                                break;
                            }
                        }
                        if (map == null) {
                            map = new HashMap<>();
                            map.put("store_id", storeId);
                            map.put("coupon_id", coupon.getId());
                            storeCouponMapList.add(map);
                        }
                    }
                }
            } else {
                OrderConfirmFoot foot = ((OrderConfirmFoot) adapter.getItems().get(adapter.getItems().size() - 1));
                // In direct-buy mode, clearing resets both myCoupon and the store map. A picked
                // coupon with store id "0" becomes myCoupon, and any other replaces the single
                // store map.
                if (coupon == null) {
                    foot.couponId = "";
                    foot.discount = 0;
                    storeCouponMapList.clear();
                    myCoupon = null;
                } else {
                    foot.couponId = coupon.getId();
                    foot.discount = coupon.getDiscount();
                    if (coupon.getStore_id().equals("0")) {
                        myCoupon = coupon;
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("store_id", coupon.getStore_id());
                        map.put("coupon_id", coupon.getId());
                        storeCouponMapList.clear();
                        storeCouponMapList.add(map);
                    }
                }

            }
            // Recomputes the shown total from the updated footer and rows before the list is
            // refreshed.
            calculateCoupon();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread for each Double posted to the default EventBus. The stored
     * priceAfterDiscount, which submit later sends, is rounded, but the label shows the received
     * value unrounded; both branches set the same text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePrice(Double priceAfterDiscount) {
        this.priceAfterDiscount = CommUtils.roundPrice(priceAfterDiscount);
        Log.i("test", "priceAfterDiscount=" + this.priceAfterDiscount);
        if (isCart) {
            //购物车
            tvSumPrice.setText("¥" + priceAfterDiscount);
        } else {
            //立即购买
            tvSumPrice.setText("¥" + priceAfterDiscount);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons on a white status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_FFFFFF).init();
    }
}
