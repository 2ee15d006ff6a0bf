package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * A plain list of goods, from a keyword search or a store's goods.
 */
public class SearchShopModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public double price;
        @SerializedName("banner_imgs")
        public List<String> banners;
    }
}
