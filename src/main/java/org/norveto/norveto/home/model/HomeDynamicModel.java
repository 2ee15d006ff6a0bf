/*
 * Describes one page of the community feed as parsed from JSON. The outer data wraps an inner data
 * list, so callers reach items through data.getData(). Each Dynamic keeps its author, text, media
 * and label fields read-only. The like, collection and follow fields have setters, so a row can be
 * updated in place after the user acts. The field names are the JSON keys themselves, so renaming
 * one without adding SerializedName would leave it unset after parsing.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the community feed.
 */
public class HomeDynamicModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the reply omits the inner list, so callers that iterate must check it first.
         */
        private List<Dynamic> data;

        public List<Dynamic> getData() {
            return data;
        }

        /**
         * type "1" is pictures (img_voide), "2" a video (img_voide starts with its path, voide_img
         * is the cover when set). zan_count, is_sc and is_follow are 1 when the user liked,
         * collected or follows the author; comment is the comment count as text.
         */
        public static class Dynamic {
            private String id;
            private String user_id;
            private String user_img;
            private String user_nm;
            private String content;
            private String type;
            private List<String> img_voide;
            private String voide_img;
            private List<LabelBean> label;
            /**
             * The counts and flags that a user action can change are ints with setters; comment is
             * not among them and has only a getter.
             */
            private int zan;
            private int zan_count;
            /**
             * Held as text, so it can be shown as is, but any arithmetic on it needs parsing
             * first.
             */
            private String comment;
            private int collection;
            private int is_sc;
            private int is_follow;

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

            public List<String> getImg_voide() {
                return img_voide;
            }

            public String getVoide_img() {
                return voide_img;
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

            public void setZan_count(int zan_count) {
                this.zan_count = zan_count;
            }

            public String getComment() {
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

            public void setIs_sc(int is_sc) {
                this.is_sc = is_sc;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            /**
             * Wraps one topic label string per entry; the label list is null when the key is
             * absent.
             */
            public static class LabelBean {
                private String topic_label;

                public String getTopic_label() {
                    return topic_label;
                }
            }
        }
    }
}
