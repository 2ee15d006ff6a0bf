/*
 * Holds the parsed article detail response. Gson fills the data object from the JSON keys named in
 * each annotation. It carries the article's like, view and collect counts, the viewer's liked,
 * collected and followed flags, the publisher text and author id, and a linked product.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.norveto.shop.model.ProductDetailModel;

public class ArticleDetailModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("category_id")
        public int categoryId;
        @SerializedName("title")
        public String title;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("like")
        public int like;
        @SerializedName("view")
        public int view;
        @SerializedName("cover")
        public String cover;
        @SerializedName("id")
        public int id;
        @SerializedName("is_followed")
        public boolean isFollowed;
        @SerializedName("collect")
        public int collect;
        @SerializedName("is_collected")
        public boolean isCollected;
        @SerializedName("is_liked")
        public boolean isLiked;
        @SerializedName("publisher")
        public String publisher;

        @SerializedName("author_id")
        public String authorId;


        /**
         * Parsed with the shop module's product Data type, so changing that class changes what
         * this field accepts.
         */
        @SerializedName("goods")
        public ProductDetailModel.Data goods;

    }
}
