package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * A created VIP order: its number and the amount to pay, as text.
 */
public class VipOrderModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("pay_amount")
        public String payAmount;
    }
}
