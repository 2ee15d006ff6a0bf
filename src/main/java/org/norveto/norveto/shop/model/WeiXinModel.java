/*
 * Holds the answer of a payment-prepare request: Gson fills data from the "data" object, and each
 * SerializedName ties a Java field to its JSON key, so renaming a field never changes the key
 * read.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * WeChat prepay parameters, passed unchanged to the WeChat pay request.
 */
public class WeiXinModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("noncestr")
        public String noncestr;
        @SerializedName("timestamp")
        public String timeStamp;
        /**
         * package is a Java keyword, so the field needs another name and SerializedName keeps the
         * JSON key "package".
         */
        @SerializedName("package")
        public String packAge;
        @SerializedName("sign")
        public String sign;
    }
}
