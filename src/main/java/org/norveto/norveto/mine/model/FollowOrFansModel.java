/*
 * Gson response wrapper whose data array becomes a list of user entries for a follow or fans list,
 * each with an avatar, a nickname and flags for VIP and followed state.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 关注列表or粉丝列表
 */
public class FollowOrFansModel extends BaseResponse {
    @SerializedName("data")
    public List<Data> datas;

    public static class Data {
        @SerializedName("id")
        public int id;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("is_vip")
        public boolean isVip;

        @SerializedName("is_followed")
        public boolean isFollowed;

        /**
         * Both follower_id and followed_id are kept as strings, while id is an int.
         */
        @SerializedName("follower_id")
        public String followerId;

        @SerializedName("followed_id")
        public String followedId;
    }
}
