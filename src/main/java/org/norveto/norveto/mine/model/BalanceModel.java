/*
 * Gson response wrapper whose data object carries a single balance value, read as a double.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * 可供提现余额
 */
public class BalanceModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        /**
         * If the key is absent, the balance stays zero.
         */
        @SerializedName("balance")
        public double balance;
    }
}
