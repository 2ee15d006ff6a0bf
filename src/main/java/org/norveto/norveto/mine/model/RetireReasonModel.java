/*
 * Gson response wrapper whose data array becomes a list of key and val string pairs.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 退货原因(通用)
 */
public class RetireReasonModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        /**
         * Both key and val stay raw strings, and no lookup map is built from them.
         */
        @SerializedName("key")
        public String key;

        @SerializedName("val")
        public String val;
    }
}
