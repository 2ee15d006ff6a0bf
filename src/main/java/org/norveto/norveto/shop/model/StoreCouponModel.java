/*
 * Gson maps the "data" array to coupon offers; each unannotated field must match its JSON key, and
 * the getters return the parsed values unchanged.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * Coupons a store offers. user_count is how many the user already holds; limit_amount is the
 * per-user limit, sent as text.
 */
public class StoreCouponModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> data;

    public static class Data {
        private String id;
        /**
         * Parsed as a double; an absent key gives 0.
         */
        private double discount;
        private double condition;
        private String begin_time;
        private String end_time;
        private String remark;
        /**
         * Text while user_count is an int, so comparing the two needs parsing first, e.g. "3"
         * parses to 3, which exceeds a user_count of 2.
         */
        private String limit_amount;
        private int user_count;

        public String getId() {
            return id;
        }

        public double getDiscount() {
            return discount;
        }

        public double getCondition() {
            return condition;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getLimit_amount() {
            return limit_amount;
        }

        public int getUser_count() {
            return user_count;
        }
    }
}
