/*
 * Gson shape of a gold record page; here data is the list of entries itself, not a nested page
 * object. Each entry holds state, tips, amount and creation time as text.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the user's gold records. amount is signed integer text, e.g. "5" or "-3".
 */
public class GoldModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> data;

    public static class Data {
        private String state;
        private String tips;
        private String amount;
        /**
         * Kept exactly as sent; no date parsing happens in this class.
         */
        private String created_at;

        public String getState() {
            return state;
        }

        public String getTips() {
            return tips;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
