/*
 * Store profile as read from the server, with Gson filling Data from the data key. Data is also
 * nested in orders and product details, so changing a field here changes what those read too.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class ShopInfoModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("id")
        public long id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("phone")
        public String phone;
        @SerializedName("sale_count")
        public int saleCount;
        @SerializedName("collect")
        public int collect;
        @SerializedName("is_collected")
        public boolean isCollected;

    }
}
