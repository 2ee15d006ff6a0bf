/*
 * Cart response model: Gson turns the data array into Cart rows, one per cart entry, each with
 * goods, SKU, price, count and status.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

public class ShopCartModel extends BaseResponse {

    @SerializedName("data")
    public List<Cart> data;

    public static class Cart {
        @SerializedName("price")
        public double price;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("goods_name")
        public String goodsName;
        @SerializedName("count")
        public int count;
        @SerializedName("id")
        public String id;
        @SerializedName("sku_name")
        public String skuName;
        @SerializedName("banner_imgs")
        public List<String> bannerImgs;
        @SerializedName("sku_id")
        public String skuId;
        @SerializedName("status")
        public String status;

        /**
         * Has no SerializedName, so it only fills from a JSON key named isSelect; otherwise it
         * starts false.
         */
        public boolean isSelect;
    }
}
