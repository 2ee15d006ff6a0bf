package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * The user's usable coupons for one store (platform coupons included) and their gold balance.
 */
public class MineCouponModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private List<Coupon> list;
        private int gold;

        public List<Coupon> getList() {
            return list;
        }

        public int getGold() {
            return gold;
        }
    }
}
