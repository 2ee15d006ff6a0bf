/*
 * Single-order response whose data reuses the order shape from OrderModel.Data.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class OrderDetailModel extends BaseResponse {
    @SerializedName("data")
    public OrderModel.Data data;
}
