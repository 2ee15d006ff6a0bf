/*
 * Gson response wrapper whose data array becomes a list of logistics companies, each with an id, a
 * name and an abbr string.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 全部物流公司
 */
public class EmsListModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;


    public static class Data {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("abbr")
        public String abbr;

    }
}
