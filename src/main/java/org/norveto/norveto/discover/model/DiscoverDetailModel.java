/*
 * Gson model for a single discover post response. data holds the post with counters, viewer flags
 * for liked, collected and followed, author, media and linked goods. Its counters are named
 * likeCnt and collectCnt but still map the JSON keys "like" and "collect".
 */
package org.norveto.norveto.discover.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.mine.model.User;
import org.norveto.norveto.shop.model.ProductDetailModel;

public class DiscoverDetailModel extends BaseResponse{

    @SerializedName("data")
    public Data data;

    public static class Data{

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
        public int likeCnt;
        @SerializedName("collect")
        public int collectCnt;
        @SerializedName("is_liked")
        public boolean isLike;
        @SerializedName("is_collected")
        public boolean isCollected;
        @SerializedName("is_followed")
        public boolean isFollowed;
        @SerializedName("aff")
        public String aff;
        @SerializedName("user")
        public User user;
        /**
         * Reuses the feed's MediaData type, so media in the feed and in the detail view parse
         * identically.
         */
        @SerializedName("media")
        public List<DisCoverModel.MediaData> medias;
        @SerializedName("goods")
        public ProductDetailModel.Data goods;
    }
}
