/*
 * Gson target for a comment-list response. The JSON nests three levels under keys named "data":
 * the body, the list of comments and each comment's replies, which map to data, dataX and the
 * inner dataX. Fields without an annotation take their JSON key from the field name, so renaming
 * one breaks the mapping. The setters let a parsed comment or reply be edited in place.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of comments on a dynamic; each comment carries its replies.
 */
public class DynamicCommentModel extends BaseResponse {

    /**
     * The response body; null when the reply has no "data" key.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Given a Java name of its own because the JSON key repeats "data".
         */
        @SerializedName("data")
        private List<Comment> dataX;

        /**
         * Null when the list key is absent from the JSON.
         */
        public List<Comment> getDataX() {
            return dataX;
        }

        /**
         * zan is the like count as text; is_zan is 1 when the user liked it. The popup builds
         * local instances for a just-sent comment.
         */
        public static class Comment {
            /**
             * id, user_id and the reply list have no setter, so they come from parsing alone.
             */
            private String id;
            private String user_id;
            private String avatar;
            private String nickname;
            private String content;
            private String zan;
            /**
             * An int, so it reads 0 when the key is missing, whereas zan is a string and stays
             * null in that case.
             */
            private int is_zan;
            /**
             * Replies, again under the key "data"; null when the key is absent.
             */
            @SerializedName("data")
            private List<CommentSecond> dataX;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getZan() {
                return zan;
            }

            public void setZan(String zan) {
                this.zan = zan;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public List<CommentSecond> getDataX() {
                return dataX;
            }

            /** A reply: the replier's name and the reply text. */
            public static class CommentSecond {
                /**
                 * Matched by field name against the JSON keys nm and er_content.
                 */
                private String nm;
                private String er_content;

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getEr_content() {
                    return er_content;
                }

                public void setEr_content(String er_content) {
                    this.er_content = er_content;
                }
            }
        }
    }
}
