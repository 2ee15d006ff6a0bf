/*
 * Gson target for a single-dynamic response: the body sits under "data", and its fields take their
 * JSON keys from their names. The int fields default to 0 when absent, while strings and lists
 * stay null. Only zan and collection have setters, so they are the only values that can be changed
 * on the parsed object.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One dynamic. type "2" is a video (img starts with its path), otherwise img holds the pictures.
 * zan_count, is_sc and follow are 1 when the user liked, collected or follows the author.
 */
public class DynamicDetailModel extends BaseResponse {

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        private String id;
        private String user_id;
        private String user_img;
        private String user_nm;
        private String content;
        private String type;
        private List<String> img;
        private List<LabelBean> label;
        /**
         * Writable through setZan after parsing, unlike zan_count.
         */
        private int zan;
        private int zan_count;
        private int comment;
        private int collection;
        /**
         * is_sc and follow are read-only here; only zan and collection can be changed after
         * parsing.
         */
        private int is_sc;
        private int follow;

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

        public List<LabelBean> getLabel() {
            return label;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getZan_count() {
            return zan_count;
        }

        public int getComment() {
            return comment;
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

        public int getFollow() {
            return follow;
        }

        /**
         * Each entry of label carries a single topic_label string.
         */
        public static class LabelBean {
            private String topic_label;

            public String getTopic_label() {
                return topic_label;
            }
        }
    }
}
