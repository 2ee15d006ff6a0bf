/*
 * Gson response wrapper whose data object carries one code, read as a string.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class WithDrawCodeModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("code")
        public String code;
    }
}
