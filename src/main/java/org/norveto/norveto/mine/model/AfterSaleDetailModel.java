/*
 * Gson response wrapper for the detail of one after-sale request; the JSON data object becomes a
 * Data record that nests the full product record from the shop model.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.shop.model.ProductDetailModel;

public class AfterSaleDetailModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {

        /**
         * Names the order line the request belongs to, kept as a string from the order_goods_id
         * key.
         */
        @SerializedName("order_goods_id")
        public String orderGoodsId;

        /**
         * 售后类型
         */
        @SerializedName("type")
        public String type;

        /**
         * Image entries as a list of strings; if the key is missing, the list stays null.
         */
        @SerializedName("images")
        public List<String> images;

        @SerializedName("status")
        public String status;

        @SerializedName("user_note")
        public String userNote;

        @SerializedName("reason")
        public String reason;

        /**
         * The refund amount stays a string, so callers must parse it before doing any arithmetic.
         */
        @SerializedName("refund_amount")
        public String refundAmount;

        @SerializedName("merchant_note")
        public String merchantNote;

        @SerializedName("receive_name")
        public String receiveName;

        @SerializedName("receive_address")
        public String receiveAddress;

        @SerializedName("receive_phone")
        public String receivePhone;

        /**
         * The refund_at through receive_at keys are held as raw strings, and nothing here parses
         * them as dates.
         */
        @SerializedName("refund_at")
        public String refundAt;

        @SerializedName("dispatch_at")
        public String dispatchAt;

        @SerializedName("audit_at")
        public String auditAt;

        @SerializedName("cancel_at")
        public String cancelAt;

        @SerializedName("receive_at")
        public String receiveAt;

        @SerializedName("created_at")
        public String createdAt;

        /**
         * Nested product data, parsed with the same Data type that ProductDetailModel uses.
         */
        @SerializedName("goods")
        public ProductDetailModel.Data goods;
    }
}
