/*
 * Response model for a list of orders: Gson maps the JSON array under data into Data entries. Each
 * entry is one order with its address, store, goods and amounts. The address, store and product
 * types are borrowed from other model classes, so changing their fields also changes what is read
 * here.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.mine.model.AddressModel;

public class OrderModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;

    /**
     * Also the payload type of OrderDetailModel. Money amounts are plain doubles, while status and
     * pay method stay as raw server strings that callers compare as text.
     */
    public static class Data {
        @SerializedName("address")
        public AddressModel.Data address;
        @SerializedName("created_at")
        public String createAt;
        @SerializedName("updated_at")
        public String updateAt;
        @SerializedName("discount_amount")
        public double discountAmount;
        @SerializedName("logistic_no")
        public String logisticNo;
        @SerializedName("delivery_price")
        public double deliveryPrice;
        @SerializedName("total_amount")
        public double totalAmount;
        @SerializedName("batch_no")
        public String batchNo;
        @SerializedName("store")
        public ShopInfoModel.Data store;
        @SerializedName("goods")
        public List<ProductDetailModel.Data> goods;
        @SerializedName("pay_amount")
        public double payAmount;
        @SerializedName("status")
        public String status;
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("pay_method")
        public String payMethod;
        @SerializedName("store_id")
        public String storeId;
        @SerializedName("goods_price")
        public double goodsPrice;
    }
}
