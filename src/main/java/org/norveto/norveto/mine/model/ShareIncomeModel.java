/*
 * Gson response wrapper whose data object carries one total income figure, read as a double.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class ShareIncomeModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("total_income")
        public double totalIncome;
    }
}
