/*
 * Describes one page of dynamics from followed users, reached through data.getData() because the
 * outer data wraps an inner list. Each Follow keeps its author, text, media and topic labels
 * read-only. The like, collection and follow fields have setters, so a row can reflect a user's
 * action without reloading the page. Field names double as JSON keys and differ from the other
 * feed models: images are under img and the like count is under is_zan.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of dynamics by users the user follows.
 */
public class HomeFollowModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the reply omits the inner list.
         */
        private List<Follow> data;

        public List<Follow> getData() {
            return data;
        }

        /**
         * type "1" is pictures (img), "2" a video (img starts with its path, voide_img is the
         * cover when set). zan is 1 when the user liked it and is_zan is the like count;
         * is_sc is 1 when the user collected it; followed is 1 while the user follows the author.
         */
        public static class Follow {
            private String id;
            private String user_id;
            private String user_img;
            private String user_nm;
            private String content;
            private String type;
            private List<String> img;
            private String voide_img;
            private List<TopicLabelBean> topic_label;
            /**
             * Per the class comment, zan is the liked flag and is_zan is the count; the names
             * alone suggest the reverse, so check which one a binder reads before swapping them.
             */
            private int zan;
            private int is_zan;
            /**
             * is_comment has no setter, so the model offers no way to update the comment count
             * after parsing.
             */
            private int is_comment;
            private int collection;
            private int is_sc;
            private int followed;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_nm() {
                return user_nm;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public List<String> getImg() {
                return img;
            }

            public String getVoide_img() {
                return voide_img;
            }

            public List<TopicLabelBean> getTopic_label() {
                return topic_label;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public int getCollection() {
                return collection;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public int getIs_sc() {
                return is_sc;
            }

            public void setIs_sc(int is_sc) {
                this.is_sc = is_sc;
            }

            public int getFollowed() {
                return followed;
            }

            public void setFollowed(int followed) {
                this.followed = followed;
            }

            /**
             * Holds one topic label under the JSON key topic_label; the list itself is also keyed
             * topic_label here, where the other feed models use label.
             */
            public static class TopicLabelBean {
                private String topic_label;

                public String getTopic_label() {
                    return topic_label;
                }
            }
        }
    }
}
