/*
 * Gson shape of a message list response: BaseResponse fields plus a data array mapped to datas.
 * Each Data entry holds two user ids, action and target strings, read and follow flags, a jump
 * string, a refer id, and a payload. PayLoad groups three nested objects, an article, an exp entry
 * and a user, and the last two reuse types from the discover and mine models. Keys missing from
 * the JSON leave Gson's defaults: null for objects and 0 or false for primitives.
 */
package org.norveto.norveto.message.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.mine.model.UserInfoModel;

public class MessageModel extends BaseResponse {

    /**
     * The JSON key "data" lands in datas, so callers read the list through that name.
     */
    @SerializedName("data")
    public List<Data> datas;


    public static class Data {
        @SerializedName("a_user_id")
        public long aUserId;
        @SerializedName("action")
        public String action;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("id")
        public long id;
        @SerializedName("is_followed")
        public boolean isFollowed;
        @SerializedName("is_read")
        public boolean isRead;
        @SerializedName("jump")
        public String jump;
        @SerializedName("r_user_id")
        public long rUserId;

        @SerializedName("refer_id")
        public long referId;
        @SerializedName("target")
        public String target;

        /**
         * Only the payload objects present in the JSON are filled, and the rest stay null, so
         * readers must null-check article, exp and user.
         */
        @SerializedName("payload")
        public PayLoad payLoad;
    }

    public static class Exp {

        @SerializedName("comment")
        public String comment;
        /**
         * Parsed as DisCoverModel.MediaData, so a change to that class also changes how this field
         * is read.
         */
        @SerializedName("media")
        public DisCoverModel.MediaData media;
        @SerializedName("reply")
        public String reply;
        @SerializedName("title")
        public String title;
    }

    public static class PayLoad {
        @SerializedName("article")
        public Article article;
        @SerializedName("exp")
        public Exp exp;
        /**
         * Reuses UserInfoModel.Data, so the user object here follows that class's field mapping.
         */
        @SerializedName("user")
        public UserInfoModel.Data user;
    }


    public static class Article {
        @SerializedName("comment")
        public String comment;
        @SerializedName("cover")
        public String cover;
        @SerializedName("reply")
        public String reply;
        @SerializedName("title")
        public String title;
    }
}
