/*
 * Gson response wrapper for a user profile; the data object becomes a Data record with identity,
 * profile text, account counters, flags and a nested list of Advert entries, and LoginModel reuses
 * this Data type for its user field.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("id")
        public int id;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("gender")
        public String gender;

        @SerializedName("birthday")
        public String birthday;

        @SerializedName("motto")
        public String motto;

        /**
         * The gold, share count, VIP card, coupon and unread message values are all strings, while
         * the counters further down are ints.
         */
        @SerializedName("gold")
        public String gold;

        @SerializedName("share_count")
        public String shareCount;

        @SerializedName("vip_card")
        public String vipCard;

        @SerializedName("coupon")
        public String coupon;

        @SerializedName("unread_msg")
        public String unreadMsg;

        /**
         * Each advert element has a cover string and a content string; if the key is missing, the
         * list stays null.
         */
        @SerializedName("advert")
        public List<Advert> advertList;

        @SerializedName("is_followed")
        public boolean isFollowed;

        @SerializedName("is_vip")
        public boolean isVip;

        @SerializedName("is_new_user")
        public boolean isNewUser;

        @SerializedName("is_reg_user")
        public boolean isRegUser;

        @SerializedName("phone")
        public String phone;

        @SerializedName("vip_url")
        public String vip_url;

        /**
         * The zan_count and comment_count fields use the JSON key spelling as their Java names.
         */
        @SerializedName("zan_count")
        public int zan_count;

        /**
         * These int counters stay zero when the server leaves out a key.
         */
        @SerializedName("fans_count")
        public int fansCount;

        @SerializedName("follow_count")
        public int followCount;

        @SerializedName("liked_count")
        public int likedCount;

        @SerializedName("favorite_count")
        public int favorCount;

        @SerializedName("comment_count")
        public int comment_count;

        /**
         * Nested record for one advert entry in the profile.
         */
        public static class Advert {
            @SerializedName("cover")
            public String cover;

            @SerializedName("content")
            public String content;
        }

    }
}
