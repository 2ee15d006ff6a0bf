/*
 * Describes a product as the server sends it, and also the per-item shape inside orders, since
 * OrderModel.Data lists its goods as this Data. Gson fills Data from the data key. Data nests its
 * store, spec options, SKU variants, purchase limit and after-sale record as separate nested
 * types. The string constants give the known status values to compare against status fields, which
 * are kept as raw strings rather than enums.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ProductDetailModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    // 商品状态字符串
    // 审核中
    public static final String PROCESSING = "PROCESSING";
    // 售后中/已同意
    public static final String AGREED = "AGREED";
    // 售后中/退货中
    public static final String REQUEST = "REQUEST";
    // 售后中/已拒绝
    public static final String REJECTED = "REJECTED";
    // 售后中/已退货
    public static final String RECEIVED = "RECEIVED";
    // 售后中/已退款
    public static final String COMPLETED = "COMPLETED";
    // 配送中
    public static final String SHIPPING = "SHIPPING";
    // 已取消
    public static final String CANCEL = "CANCEL";

    /**
     * After-sale record for one ordered product, linked by orderGoodsId; its status is left as the
     * raw server string.
     */
    public static class AfterSale implements Serializable {
        // 售后单号
        @SerializedName("aftersale_no")
        public String afterSaleNo;
        // 订单商品id
        @SerializedName("order_goods_id")
        public String orderGoodsId;
        // 售后状态
        @SerializedName("status")
        public String status;
    }

    /**
     * Covers both a product page and a purchased item. count, skuName, payAmount, totalAmount and
     * afterSale describe the purchase, the rest the product itself. Most prices are doubles, but
     * vipPrice is a string.
     */
    public static class Data implements Serializable{
        // 商品id
        @SerializedName("id")
        public long id;
        // 商品详情id
        @SerializedName("goods_id")
        public long goodsId;
        // 创建时间
        @SerializedName("created_at")
        public String createAt;
        // 更新时间
        @SerializedName("updated_at")
        public String updateAt;
        // 商品状态
        @SerializedName("status")
        public String status;
        // 商品分类
        @SerializedName("category_id")
        public int categoryId;
        // 商品名称
        @SerializedName("name")
        public String name;
        // 购买数量
        @SerializedName("count")
        public int count;
        // sku规格选中值
        @SerializedName("sku_name")
        public String skuName;
        @SerializedName("store")
        // 来自哪家门店
        public ShopInfoModel.Data store;
        @SerializedName("type")
        public String type;
        /**
         * Kept as text, unlike the double price fields, so it must be parsed before any
         * arithmetic.
         */
        @SerializedName("vip_price")
        public String vipPrice;

        /**
         * Gson leaves this null when the JSON has no limited_goods object, so check it before
         * reading limit, time or price.
         */
        @SerializedName("limited_goods")
        public ProductDetailModel.LimitedGoods limitedGoods;
        // 是否收藏
        @SerializedName("is_collected")
        public boolean isCollected;
        @SerializedName("banner_imgs")
        public List<String> bannerImgs;
        @SerializedName("info_imgs")
        public List<String> infoImgs;
        @SerializedName("price")
        public double price;
        @SerializedName("org_per_price")
        public double orginPrice;
        @SerializedName("pay_per_price")
        public double payPrice;
        @SerializedName("pay_amount")
        public double payAmount;
        @SerializedName("total_amount")
        public double totalAmount;
        /**
         * One entry per purchasable variant, each with its own price and inventory, separate from
         * the outer price and inventory of Data.
         */
        @SerializedName("sku")
        public List<Sku> skuList;
        @SerializedName("sku_values")
        // 商品规格值
        public List<SkuValue> skuValues;
        // 该商品库存
        @SerializedName("inventory")
        public int inventory;

        // 售后信息
        @SerializedName("aftersale")
        public AfterSale afterSale;
    }

    public static class SkuValue implements Serializable {
        @SerializedName("name")
        public String name;// 规格名称
        @SerializedName("values")
        public List<String> values;// 规格名称相关值
    }

    /**
     * specs and specValues are parallel lists, so index i of one goes with index i of the other;
     * keep their sizes equal when building one by hand.
     */
    public static class Sku implements Serializable {
        @SerializedName("id")
        public int id;// 商品详情id
        @SerializedName("sku_name")
        public String skuName;// sku规格选中值
        @SerializedName("price")
        public double price;// 该商品的单价
        @SerializedName("inventory")
        public int inventory;// 该商品库存
        @SerializedName("specs")
        public List<Integer> specs;// specs的规格
        @SerializedName("spec_values")
        public List<String> specValues; //对应位置specs的规格的具体值
        @SerializedName("has_spec")
        public boolean hasSpec; //是否还有规格ID
    }

    // 限购信息
    public static class LimitedGoods implements Serializable {
        /**
         * Gson leaves limit and time at 0 when those keys are absent.
         */
        @SerializedName("limit")
        public int limit;// 限购数量
        @SerializedName("time")
        public long time;// 限购时间
        /**
         * A string, not a number, unlike the price on Data.
         */
        @SerializedName("price")
        public String price; // 限购价格
    }
}
