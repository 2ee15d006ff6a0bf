/*
 * Gson model for a paged discover feed response. The top level carries currentPage and data, and
 * the posts sit one level further down in data's own "data" array. Each post bundles counters,
 * author, media and linked goods. MediaData is also reused by DiscoverDetailModel.
 */
package org.norveto.norveto.discover.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.mine.model.User;
import org.norveto.norveto.shop.model.ProductDetailModel;

public class DisCoverModel extends BaseResponse{

    @SerializedName("current_page")
    public int currentPage;
    /**
     * Wrapper object rather than a list, because the JSON nests the post array as data.data.
     */
    @SerializedName("data")
    public Data data;

    public static class Data{

        @SerializedName("data")
        public List<DataBean> dataList;

        /**
         * One feed post. Counts like, collect and view are ints that Gson leaves at 0 when absent,
         * and isLike maps the "is_liked" key.
         */
        public static class DataBean{

            @SerializedName("id")
            public int id;
            @SerializedName("goods_id")
            public String goodsId;
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("user_id")
            public int userId;
            @SerializedName("like")
            public int like;
            @SerializedName("collect")
            public int collect;
            @SerializedName("view")
            public int view;
            @SerializedName("user")
            public User user;
            @SerializedName("media")
            public List<MediaData> medias;
            @SerializedName("is_liked")
            public boolean isLike;
            @SerializedName("goods")
            public ProductDetailModel.Data goods;
        }
    }

    /**
     * Media entry with type and url as strings and width and height as ints, defaulting to 0 if
     * the JSON omits them.
     */
    public static class MediaData{
        @SerializedName("type")
        public String type;
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
    }

}
