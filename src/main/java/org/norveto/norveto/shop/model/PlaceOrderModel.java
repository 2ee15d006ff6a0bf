/*
 * Response from placing an order; only the batch number under data.batch_no is read.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class PlaceOrderModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("batch_no")
        public String batchNo;
    }
}
