/*
 * Gson response wrapper for a single address: the JSON data object becomes a Data record, and
 * AddressListModel reuses the same Data type for each list element.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.io.Serializable;

public class AddressModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    /**
     * Serializable, so a record can be serialized whole; the pid, cid and aid keys are stored as
     * strings under provinceId, cityId and areaId.
     */
    public static class Data implements Serializable{
        @SerializedName("id")
        public int id;

        @SerializedName("user_id")
        public int userId;

        @SerializedName("address")
        public String address;

        @SerializedName("pid")
        public String provinceId;

        @SerializedName("cid")
        public String cityId;

        @SerializedName("aid")
        public String areaId;

        @SerializedName("contact")
        public String contact;

        @SerializedName("phone")
        public String phone;

        @SerializedName("number")
        public String number;

        @SerializedName("region")
        public String region;

        @SerializedName("tag")
        public String tag;

        /**
         * Read from the is_default key; if the key is missing, the field stays false.
         */
        @SerializedName("is_default")
        public boolean isDefault;

        @SerializedName("created_at")
        public String createdAt;

        //本地数据
        public boolean isDialog;
        /**
         * Like isDialog above, it has no SerializedName annotation, unlike every server field in
         * this record.
         */
        public String orderNum;
    }
}
