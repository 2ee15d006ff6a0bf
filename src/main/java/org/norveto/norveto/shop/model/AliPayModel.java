/*
 * Response type Gson fills, carrying one string under the JSON key data.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class AliPayModel extends BaseResponse {
    @SerializedName("data")
    public String data;
}
