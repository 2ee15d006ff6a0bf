/*
 * Gson response wrapper for a user's shared content list; each element carries its review status,
 * text, a linked goods id, media entries reused from the discover model, and view, share, like and
 * collect counts.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.discover.model.DisCoverModel;

/**
 * 内容分享
 */
public class ShareContentModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        @SerializedName("id")
        public int id;
        @SerializedName("user_id")
        public int userId;

        /**
         * 审核状态
         */
        @SerializedName("status")
        public String status;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("goods_id")
        public String goodsId;

        /**
         * Media entries use DisCoverModel's MediaData type; if the key is missing, the list stays
         * null.
         */
        @SerializedName("media")
        public List<DisCoverModel.MediaData> medias;

        @SerializedName("view")
        public int view;

        /**
         * Income is a double, so fractional amounts can show floating-point rounding.
         */
        @SerializedName("income")
        public double income;

        @SerializedName("share")
        public int shareCnt;//分享次数

        @SerializedName("like")
        public int likeCnt;//点赞次数

        /**
         * The collect count, like the share and like counts, is an int that stays zero when the
         * key is absent.
         */
        @SerializedName("collect")
        public int collectCnt;

        @SerializedName("is_liked")
        public boolean isLiked;

        @SerializedName("is_collected")
        public boolean isCollected;

        /**
         * Reject reason text from the server, kept alongside the status string.
         */
        @SerializedName("reject_reason")
        public String rejectReason;

        @SerializedName("created_at")
        public String createdAt;
    }
}
