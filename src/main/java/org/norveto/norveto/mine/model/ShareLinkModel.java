/*
 * Gson response wrapper for a list of share records, each with ids, an income figure, a creation
 * time and the nested product, parsed with ProductDetailModel's Data type.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.shop.model.ProductDetailModel;

public class ShareLinkModel extends BaseResponse {

    @SerializedName("data")
    public List<ShareLinkItem> datas;

    public static class ShareLinkItem {
        @SerializedName("id")
        public int id;

        @SerializedName("user_id")
        public int userId;

        /**
         * The goods id is an int here, while ShareContentModel keeps goods_id as a string.
         */
        @SerializedName("goods_id")
        public int goodsId;

        @SerializedName("income")
        public double income;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("goods")
        public ProductDetailModel.Data goods;

        //本地数据信息
        public boolean isMyself;

    }
}
