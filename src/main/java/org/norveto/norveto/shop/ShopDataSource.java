/*
 * Wraps the shop's HTTP endpoints for cart, products, stores, coupons, orders, payment prepay and
 * the mall home page in static methods that each build request parameters, start one asynchronous
 * OkGo request and relay the outcome to a DataSourceCallBack. Every method takes the same path:
 * parameters are collected, the request is typed to a model class so JsonCallback can parse the
 * body into it, and an anonymous callback forwards the parsed body on success, forwards it on
 * error only when a body was parsed, and forwards onFinish in every case. The only state shared
 * between methods is the set of constant endpoint URLs, so calls may be issued in any order and
 * overlap freely on the client side.
 */
package org.norveto.norveto.shop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;
import org.norveto.norveto.shop.model.AliPayModel;
import org.norveto.norveto.shop.model.MallHomeModel;
import org.norveto.norveto.shop.model.MineCouponModel;
import org.norveto.norveto.shop.model.OrderDetailModel;
import org.norveto.norveto.shop.model.OrderModel;
import org.norveto.norveto.shop.model.PlaceOrderModel;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.model.SearchShopModel;
import org.norveto.norveto.shop.model.ShopCartModel;
import org.norveto.norveto.shop.model.ShopCartModel1;
import org.norveto.norveto.shop.model.ShopClassifyModel;
import org.norveto.norveto.shop.model.ShopInfoModel;
import org.norveto.norveto.shop.model.StoreCouponModel;
import org.norveto.norveto.shop.model.WeiXinModel;

/**
 * Has no fields besides the URL constants and no instance members, so callers use it purely
 * through its static methods.
 */
public class ShopDataSource {
    /**
     * Each URL is fixed once from Constant.HOST plus a path; CART_URL serves four HTTP verbs here:
     * POST in createCart adds, GET in getCartList and getCartList1 reads, PUT in updateCart and
     * updateCart1 changes a count, and DELETE in deleteCart removes entries.
     */
    private static final String CART_URL = Constant.HOST + "/v1/user/shopping-cart";
    private static final String PRODUCT = Constant.HOST + "/v1/mall/goods/info";
    private static final String PLACE_ORDER_NOW = Constant.HOST + "/v1/user/order/instant";
    private static final String WEIXIN = Constant.HOST + "/v1/user/order/prepay/wechat";
    /**
     * Shared by cartOder (POST), cancelOrder (PUT), deleteOrder (DELETE) and getOrderDetail (GET),
     * so within this class the HTTP verb is the only thing that tells these four operations apart;
     * changing a method's verb changes which of them it performs.
     */
    private static final String CART_ORDER = Constant.HOST + "/v1/user/order";
    private static final String ALIPAY = Constant.HOST + "/v1/user/order/prepay/alipay";
    /**
     * Used by getProductList with keywords and by getClassifyShop with category_id and page, each
     * parsing the reply into a different model.
     */
    private static final String PRODUCT_LIST = Constant.HOST + "/v1/mall/goods";
    private static final String STORE = Constant.HOST + "/v1/store/info";
    private static final String STORE_GOODS = Constant.HOST + "/v1/store/goods";
    /**
     * Shared by vipWeixinPay and vipAliPay, which differ only in the pay_method value and the
     * model the reply is parsed into.
     */
    private static final String VIP_PAY_ORDER = Constant.HOST + "/v1/user/vip-order/prepay";
    private static final String ORDERS = Constant.HOST + "/v1/user/orders";
    private static final String CONFIRM_RECEIVE = Constant.HOST + "/v1/user/order/receive";
    private static final String MALL_HOME = Constant.HOST + "/v1/index/mallhome";
    private static final String STORE_COUPON = Constant.HOST + "/v1/user/coupon/list";
    private static final String GET_COUPON = Constant.HOST + "/v1/user/coupon/get";
    private static final String MINE_COUPON = Constant.HOST + "/v1/user/coupon/mine/store";


    /**
     * Adds count units of one goods and sku pair to the cart with a POST to CART_URL, and hands
     * the caller the cart model parsed from the reply.
     */
    public static void createCart(String aff, String goodsId, int count, String skuId,
                                  final DataSourceCallBack<ShopCartModel> callBack) {
        HttpParams param=new HttpParams();
        param.put("goods_id",goodsId);
        param.put("count",count);
        param.put("sku_id",skuId);
        // TextUtils.isEmpty is true for both null and the empty string, so in either case aff is
        // left out of the request rather than sent blank.
        if(!TextUtils.isEmpty(aff))
            param.put("aff",aff);
        OkGo.<ShopCartModel>post(CART_URL).params(param).execute(new JsonCallback<ShopCartModel>() {
            @Override
            public void onSuccess(Response<ShopCartModel> response) {
                // The base JsonCallback handler runs before the caller is told, here and in every
                // callback of this class.
                super.onSuccess(response);
                // The body is the model JsonCallback parsed from the reply; it is passed on
                // without a null check, so callers must handle a null model themselves.
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopCartModel> response) {
                super.onError(response);
                // A failed request may carry no parsed body, for example when the connection
                // fails, and then the caller gets no onError at all and learns of the end only
                // through onFinish.
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is relayed after both outcomes, so callers should put work that must
                // always run, such as hiding a progress indicator, in onFinish rather than in
                // onSuccess or onError.
                callBack.onFinish();
            }
        });
    }

    /**
     * Removes cart entries by id with a DELETE on CART_URL; an empty list puts no ids[] value into
     * the request, and the list itself must not be null or the loop throws.
     */
    public static void deleteCart(List<String> ids,
                                  final DataSourceCallBack<BaseResponse> callBack) {
        HttpParams param=new HttpParams();
        // each id is appended, not replaced, so all of them are sent
        for ( String id: ids) {
            param.put("ids[]",id,false);
        }
        OkGo.<BaseResponse>delete(CART_URL).params(param).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Fetches the cart with a GET that carries no parameters; getCartList1 sends the identical
     * request and the two differ only in the model the JSON is parsed into, ShopCartModel here.
     */
    public static void getCartList(
            final DataSourceCallBack<ShopCartModel> callBack) {
        OkGo.<ShopCartModel>get(CART_URL).execute(new JsonCallback<ShopCartModel>() {
            @Override
            public void onSuccess(Response<ShopCartModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopCartModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Same request as getCartList but parsed into ShopCartModel1, so the two must be kept in step
     * if the URL or parameters of either change.
     */
    public static void getCartList1(
            final DataSourceCallBack<ShopCartModel1> callBack) {
        OkGo.<ShopCartModel1>get(CART_URL).execute(new JsonCallback<ShopCartModel1>() {
            @Override
            public void onSuccess(Response<ShopCartModel1> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopCartModel1> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Lists a store's coupons; unlike the other lookups it uses POST, so store_id travels in the
     * request body instead of the query string.
     */
    public static void getStoreCouponList(String storeId,
                                           final DataSourceCallBack<StoreCouponModel> callBack) {
        OkGo.<StoreCouponModel>post(STORE_COUPON).params("store_id",storeId).execute(new JsonCallback<StoreCouponModel>() {
            @Override
            public void onSuccess(Response<StoreCouponModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<StoreCouponModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Claims one coupon by its id; the reply is parsed only as a BaseResponse, so the caller
     * receives no coupon-specific model back.
     */
    public static void getStoreCoupon(String couponId,
                                     final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(GET_COUPON).params("coupon_id",couponId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Changes the quantity of one cart entry with a PUT on CART_URL carrying id and count, and
     * passes on the cart parsed as ShopCartModel.
     */
    public static void updateCart(String id, int count,
                                  final DataSourceCallBack<ShopCartModel> callBack) {
        OkGo.<ShopCartModel>put(CART_URL).params("id",id).params("count",count).execute(new JsonCallback<ShopCartModel>() {
            @Override
            public void onSuccess(Response<ShopCartModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopCartModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Same PUT as updateCart, parsed into ShopCartModel1 for callers that use that cart shape.
     */
    public static void updateCart1(String id, int count,
                                   final DataSourceCallBack<ShopCartModel1> callBack) {
        OkGo.<ShopCartModel1>put(CART_URL).params("id",id).params("count",count).execute(new JsonCallback<ShopCartModel1>() {
            @Override
            public void onSuccess(Response<ShopCartModel1> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopCartModel1> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Loads one product's details with a GET on PRODUCT, sending goodsId as id.
     */
    public static void getGoods(final String goodsId,
                                final DataSourceCallBack<ProductDetailModel> callBack) {
        OkGo.<ProductDetailModel>get(PRODUCT).params("id",goodsId).execute(new JsonCallback<ProductDetailModel>() {
            @Override
            public void onSuccess(Response<ProductDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ProductDetailModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Places an order for a single item directly, without going through the cart, sending the
     * goods, sku, count, address, both coupon fields and the gold flag in one POST.
     */
    public static void placeOrderNow(String aff, String goodsId, int count, String skuId, String addressId, List<Map<String,String>> storeCoupon, String xswCoupon, boolean isGold,
                                     final DataSourceCallBack<PlaceOrderModel> callBack) {
        HttpParams param=new HttpParams();
        param.put("goods_id",goodsId);
        param.put("count",count);
        param.put("sku_id",skuId);
        param.put("address_id",addressId);
        // The whole store coupon list is serialized by Gson into one JSON string field; a list
        // holding one map of two entries becomes a JSON array with one object of two string
        // fields, and a null list becomes the text null.
        param.put("store_coupon",new Gson().toJson(storeCoupon));
        param.put("xsw_coupon",xswCoupon);
        // The flag travels as a number, so isGold true sends is_gold=1 and false sends is_gold=0.
        param.put("is_gold",isGold?1:0);
        // aff follows the same rule as in createCart: null or empty leaves it out entirely.
        if(!TextUtils.isEmpty(aff))
            param.put("aff",aff);
        OkGo.<PlaceOrderModel>post(PLACE_ORDER_NOW).params(param).execute(new JsonCallback<PlaceOrderModel>() {
            @Override
            public void onSuccess(Response<PlaceOrderModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<PlaceOrderModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Builds an order from selected cart entries, then sends the same address, coupon and gold
     * fields as placeOrderNow, but to CART_ORDER and without goods, sku, count or aff.
     */
    public static void cartOder(List<String> cartId,
                                String addressId, List<Map<String,String>> storeCoupon, String xswCoupon, boolean isGold,
                                final DataSourceCallBack<PlaceOrderModel> callBack) {
        HttpParams param=new HttpParams();
        for (String id:cartId
                ) {
            // With replace set to false, ids "a" and "b" yield two cart_ids[] values; the default
            // put would keep only "b".
            param.put("cart_ids[]",id,false);
        }
        param.put("address_id",addressId);
        // Serialized exactly as in placeOrderNow, so a null list is sent as the text null.
        param.put("store_coupon",new Gson().toJson(storeCoupon));
        param.put("xsw_coupon",xswCoupon);
        param.put("is_gold",isGold?1:0);
        OkGo.<PlaceOrderModel>post(CART_ORDER).params(param).execute(new JsonCallback<PlaceOrderModel>() {
            @Override
            public void onSuccess(Response<PlaceOrderModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<PlaceOrderModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Pays a single order when its number is given, otherwise the whole batch.
     */
    public static void weiXinPay(String batchNo, String orderNo,
                                 final DataSourceCallBack<WeiXinModel> callBack) {
        HttpParams params=new HttpParams();
        // orderNo wins whenever it is non-empty, so the two numbers are never sent together:
        // ("B1", "O7") sends only order_no=O7, while ("B1", null) or ("B1", "") sends batch_no=B1.
        if(!TextUtils.isEmpty(orderNo)){
            params.put("order_no",orderNo);
        }else{
            params.put("batch_no",batchNo);

        }
        // The parsed WeiXinModel is passed to the caller unchanged; errors follow the same rule as
        // every other method, reaching onError only with a parsed body.
        OkGo.<WeiXinModel>post(WEIXIN).params(params).execute(new JsonCallback<WeiXinModel>() {
            @Override
            public void onSuccess(Response<WeiXinModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<WeiXinModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Pays a single order when its number is given, otherwise the whole batch.
     */
    public static void aliPay(String batchNo, String orderNo,
                              final DataSourceCallBack<AliPayModel> callBack) {
        HttpParams params=new HttpParams();
        // Same choice as weiXinPay: a null or empty orderNo falls back to batch_no, e.g. ("B1",
        // "") sends batch_no=B1.
        if(!TextUtils.isEmpty(orderNo)){
            params.put("order_no",orderNo);
        }else{
            params.put("batch_no",batchNo);

        }
        // Posts to the Alipay prepay endpoint and parses the reply into AliPayModel instead of
        // WeiXinModel.
        OkGo.<AliPayModel>post(ALIPAY).params(params).execute(new JsonCallback<AliPayModel>() {
            @Override
            public void onSuccess(Response<AliPayModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<AliPayModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Requests prepay data for a VIP order from VIP_PAY_ORDER, choosing WeChat by sending
     * pay_method=WECHAT, and parses the reply into WeiXinModel.
     */
    public static void vipWeixinPay(String addressId, int goods, final DataSourceCallBack<WeiXinModel> callBack) {
        OkGo.<WeiXinModel>post(VIP_PAY_ORDER).params("order_no",addressId).params("pay_method","WECHAT").params("address_id","addressId").execute(new JsonCallback<WeiXinModel>() {
            @Override
            public void onSuccess(Response<WeiXinModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<WeiXinModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Counterpart of vipWeixinPay that builds the same request with pay_method=ALIPAY and parses
     * the reply into AliPayModel.
     */
    public static void vipAliPay(String addressId, int goods, final DataSourceCallBack<AliPayModel> callBack) {
        OkGo.<AliPayModel>post(VIP_PAY_ORDER).params("order_no",addressId).params("pay_method","ALIPAY").params("address_id","addressId").execute(new JsonCallback<AliPayModel>() {
            @Override
            public void onSuccess(Response<AliPayModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<AliPayModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Lists the user's orders; a non-empty url argument is sent as the status filter, while null
     * or an empty string leaves status out so the request carries no parameters.
     */
    public static void getOrderList(String url,
                                    final DataSourceCallBack<OrderModel> callBack) {
        HttpParams params=new HttpParams();
        if(!TextUtils.isEmpty(url))
            params.put("status",url);
        OkGo.<OrderModel>get(ORDERS).params(params).execute(new JsonCallback<OrderModel>() {
            @Override
            public void onSuccess(Response<OrderModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<OrderModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Searches goods by keyword with a GET on PRODUCT_LIST; the name is sent as keywords and the
     * result is parsed into SearchShopModel.
     */
    public static void getProductList(String name,
                                        final DataSourceCallBack<SearchShopModel> callBack) {
        OkGo.<SearchShopModel>get(PRODUCT_LIST)
                .params("keywords",name).execute(new JsonCallback<SearchShopModel>() {
            @Override
            public void onSuccess(Response<SearchShopModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<SearchShopModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Loads one store's information with a GET on STORE, sending the id as given.
     */
    public static void getStore(String id,
                                final DataSourceCallBack<ShopInfoModel> callBack) {
        OkGo.<ShopInfoModel>get(STORE).params("id", id).execute(new JsonCallback<ShopInfoModel>() {
            @Override
            public void onSuccess(Response<ShopInfoModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopInfoModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Lists a store's goods; orderBy is sent as the price parameter only when non-empty, so an
     * empty value sends id alone.
     */
    public static void getStoreGoods(String storeId, String orderBy, DataSourceCallBack<SearchShopModel> callBack) {
        HttpParams param=new HttpParams();
        if(!TextUtils.isEmpty(orderBy))
            param.put("price",orderBy);
        // id is added after the optional price field and is always sent, whatever orderBy holds.
        param.put("id",storeId);
        OkGo.<SearchShopModel>get(STORE_GOODS)
                .params(param).execute(new JsonCallback<SearchShopModel>() {
            @Override
            public void onSuccess(Response<SearchShopModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<SearchShopModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Cancels an order with a PUT on CART_ORDER carrying only order_no; the reply is parsed as a
     * plain BaseResponse.
     */
    public static void cancelOrder(String id,DataSourceCallBack<BaseResponse> callBack){
        OkGo.<BaseResponse>put(CART_ORDER).params("order_no",id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }
    /**
     * Deletes an order with a DELETE on CART_ORDER carrying only order_no; it shares URL and
     * parameter with cancelOrder and differs from it only in the HTTP verb.
     */
    public static void deleteOrder(String id,DataSourceCallBack<BaseResponse> callBack){
        OkGo.<BaseResponse>delete(CART_ORDER).params("order_no",id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Loads one order's details with a GET on CART_ORDER, the same URL cartOder posts to, and
     * parses the reply into OrderDetailModel.
     */
    public static void getOrderDetail(String id,DataSourceCallBack<OrderDetailModel> callBack){
        OkGo.<OrderDetailModel>get(CART_ORDER).params("order_no",id).execute(new JsonCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(Response<OrderDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<OrderDetailModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Confirms receipt of an order by POSTing its number as order_no to CONFIRM_RECEIVE; unlike
     * cancelOrder and deleteOrder it has its own URL.
     */
    public static void confirmReceive(String id,DataSourceCallBack<BaseResponse> callBack){
        OkGo.<BaseResponse>post(CONFIRM_RECEIVE).params("order_no",id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Fetches the mall home page data with a parameterless GET and parses it into MallHomeModel.
     */
    public static void mallHome(final DataSourceCallBack<MallHomeModel> callBack) {
        OkGo.<MallHomeModel>get(MALL_HOME).execute(new JsonCallback<MallHomeModel>() {
            @Override
            public void onSuccess(Response<MallHomeModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MallHomeModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Pages through the goods of one category; pageIndex is sent as given, so the caller decides
     * the first page number and must advance it itself, e.g. sending 1, then 2, then 3 for
     * successive pages.
     */
    public static void getClassifyShop(String categoryId, int pageIndex, DataSourceCallBack<ShopClassifyModel> callBack) {
        OkGo.<ShopClassifyModel>get(PRODUCT_LIST)
                .params("category_id",categoryId)
                .params("page",pageIndex).execute(new JsonCallback<ShopClassifyModel>() {
            @Override
            public void onSuccess(Response<ShopClassifyModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShopClassifyModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Lists the user's own coupons for storeId, POSTed like getStoreCouponList but to MINE_COUPON
     * and parsed into MineCouponModel.
     */
    public static void getMineCoupon(String storeId, DataSourceCallBack<MineCouponModel> callBack) {
        OkGo.<MineCouponModel>post(MINE_COUPON).params("store_id",storeId).execute(new JsonCallback<MineCouponModel>() {
            @Override
            public void onSuccess(Response<MineCouponModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MineCouponModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }
}
