/*
 * Gson response wrapper for logistics tracking: data holds a status, a message and a Result, and
 * Result holds the courier details plus a list of Progress entries, each a time and a status
 * string.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 物流详情
 */
public class EmsDetailModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Progress {
        @SerializedName("time")
        public String time;
        @SerializedName("status")
        public String status;
    }

    public static class Result {
        /**
         * Progress entries are kept in the order the server sends them; nothing here sorts them.
         */
        @SerializedName("list")
        public List<Progress> list;
        @SerializedName("type")
        public String type;
        @SerializedName("expName")
        public String expName;
        @SerializedName("expPhone")
        public String expPhone;
        @SerializedName("expSite")
        public String expSite;
        @SerializedName("logo")
        public String logo;
        @SerializedName("courier")
        public String courier;
        @SerializedName("courierPhone")
        public String courierPhone;
        /**
         * The issign key is read as a string under isSign, not as a boolean.
         */
        @SerializedName("issign")
        public String isSign;
        //物流单号
        @SerializedName("number")
        public String number;

        /**
         * Delivery status is also kept as a raw string, read from the deliverystatus key.
         */
        @SerializedName("deliverystatus")
        public String deliveryStatus;
    }

    public static class Data {

        @SerializedName("status")
        public String status;
        @SerializedName("msg")
        public String msg;
        @SerializedName("result")
        public Result result;
    }
}
