package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * The user's coupons for one flag (usable, used, expired). discount and condition are shown as
 * sent. state and select are local display state, not part of the JSON.
 */
public class MyDiscountModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> data;

    public static class Data {
        private String name;
        private String discount;
        private String condition;
        private String begin_time;
        private String end_time;
        private int is_expiring;
        private boolean state;
        private boolean select;

        public String getName() {
            return name;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCondition() {
            return condition;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getIs_expiring() {
            return is_expiring;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
