/*
 * Gson response wrapper for a list of collected items; each element carries a type plus slots for
 * a product, an article, an experience post or a store, reusing the detail records from the shop,
 * home and discover models.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.discover.model.DiscoverDetailModel;
import org.norveto.norveto.home.model.ArticleDetailModel;
import org.norveto.norveto.shop.model.ProductDetailModel;

public class CollectListModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        @SerializedName("id")
        public int id;

        /**
         * The type is kept as a raw string, and nothing here checks which of the nested slots
         * below is filled.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("collect_id")
        public String collectId;

        @SerializedName("goods")
        public ProductDetailModel.Data goods;

        @SerializedName("article")
        public ArticleDetailModel.Data article;

        @SerializedName("experience")
        public DiscoverDetailModel.Data experience;

        @SerializedName("store")
        public CollectStore store;
    }

    /**
     * Minimal store record nested in a collected item, with its own collected flag.
     */
    public static class CollectStore {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("logo")
        public String logo;

        @SerializedName("desc")
        public String desc;

        @SerializedName("is_collected")
        public boolean isCollected;
    }
}
