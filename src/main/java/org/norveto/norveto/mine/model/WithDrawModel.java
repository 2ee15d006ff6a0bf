/*
 * Gson response wrapper whose data array becomes a list of withdrawal records, each with an
 * amount, a status, its status_str text, a note and a creation time.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 提现列表
 */
public class WithDrawModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        /**
         * The amount is a double and stays zero if the key is absent.
         */
        @SerializedName("amount")
        public double amount;

        @SerializedName("status")
        public String status; //状态标识符

        @SerializedName("status_str")
        public String statusStr;

        @SerializedName("note")
        public String note;//提现说明

        @SerializedName("created_at")
        public String createdAt;
    }
}
