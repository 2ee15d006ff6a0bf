/*
 * Gson response wrapper for a list of after-sale requests; each JSON element becomes a flat Data
 * record that carries store, goods, price and status fields side by side instead of as nested
 * objects.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

public class AfterSaleListModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        @SerializedName("aftersale_no")
        public String aftersaleNo;

        @SerializedName("store_id")
        public String storeId;

        @SerializedName("company_name")
        public String companyName;

        @SerializedName("company_logo")
        public String companyLogo;

        @SerializedName("store_logo")
        public String storeLogo;

        @SerializedName("store_name")
        public String storeName;

        /**
         * The pay_per_price key maps to payPrice and org_per_price maps to originPrice; both are
         * doubles, so fractional amounts may show floating-point rounding.
         */
        @SerializedName("pay_per_price")
        public double payPrice;

        @SerializedName("org_per_price")
        public double originPrice;

        @SerializedName("goods_price")
        public double goodsPrice;

        @SerializedName("pay_amount")
        public double payAmount;

        @SerializedName("goods_id")
        public String goodsId;

        /**
         * Quantity is kept as a string, unlike the numeric price fields above.
         */
        @SerializedName("count")
        public String count;

        @SerializedName("goods_has_spec")
        public boolean goodsHasSpec;

        @SerializedName("goods_sku_name")
        public String goodsSkuName;

        @SerializedName("goods_name")
        public String goodsName;

        /**
         * List of banner image strings; if the key is missing, the list stays null.
         */
        @SerializedName("goods_banner_imgs")
        public List<String> goodsBannerImgs;

        /**
         * The created_at key is stored under the name createAt.
         */
        @SerializedName("created_at")
        public String createAt;

        @SerializedName("total_amount")
        public double totalAmount;

        @SerializedName("status")
        public String status;

        @SerializedName("reason")
        public String reason;

        /**
         * Unlike the double amounts above, the refund amount is a string and must be parsed before
         * any arithmetic.
         */
        @SerializedName("refund_amount")
        public String refundAmount;

        @SerializedName("user_note")
        public String userNote;

        @SerializedName("images")
        public List<String> images;


        /**
         * Event times from refund_at down to audit_at are raw strings, and nothing here parses
         * them.
         */
        @SerializedName("refund_at")
        public String refundAt;

        @SerializedName("dispatch_at")
        public String dispatchAt;

        @SerializedName("cancel_at")
        public String cancelAt;

        @SerializedName("receive_at")
        public String receiveAt;

        @SerializedName("merchant_note")
        public String merchantNote;

        @SerializedName("audit_at")
        public String auditAt;
    }
}
