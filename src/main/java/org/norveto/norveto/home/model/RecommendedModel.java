/*
 * Describes one page of recommended users, reached through data.getData(). Each entry has an id,
 * avatar, nickname and follower count, all read-only because the class has no setters.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of users recommended for following.
 */
public class RecommendedModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private List<Recommended> data;

        public List<Recommended> getData() {
            return data;
        }

        public static class Recommended {
            private String id;
            private String avatar;
            private String nickname;
            /**
             * Parsed as an int; Gson leaves it 0 when the key is missing.
             */
            private int follow_count;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getFollow_count() {
                return follow_count;
            }
        }
    }
}
