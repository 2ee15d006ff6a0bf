/*
 * Describes one page of dynamics under a theme, reached through data.getData(). Its Dynamic
 * follows the feed layout but uses its own key names. Images are under img and labels under label,
 * the comment count is text in is_comment, and the author follow flag is in focus. Setters exist
 * only for is_zan, collection and focus; zan_count and is_sc have none, so a binder updating a row
 * after a like or collect can change only those three through this model.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of a theme's dynamics.
 */
public class ThemeDynamicModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the reply omits the inner list.
         */
        private List<Dynamic> data;

        public List<Dynamic> getData() {
            return data;
        }

        /**
         * type "1" is pictures (img), "2" a video (img starts with its path, voide_img is the
         * cover when set). zan_count, is_sc and focus are 1 when the user liked, collected or
         * follows the author; is_zan is the like count, is_comment the comment count as text.
         */
        public static class Dynamic {
            private String id;
            private String user_id;
            private String user_img;
            private String user_nm;
            private String content;
            private String type;
            private List<String> img;
            private String voide_img;
            private List<LabelBean> label;
            /**
             * Per the class comment, zan_count is the liked flag and is_zan the like count, the
             * reverse of what the names suggest.
             */
            private int zan_count;
            private int is_zan;
            /**
             * Held as text here, while the follow model's is_comment is an int.
             */
            private String is_comment;
            private int collection;
            private int is_sc;
            private int focus;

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

            public List<LabelBean> getLabel() {
                return label;
            }

            public int getZan_count() {
                return zan_count;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public String getIs_comment() {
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

            public int getFocus() {
                return focus;
            }

            public void setFocus(int focus) {
                this.focus = focus;
            }

            public static class LabelBean {
                private String topic_label;

                public String getTopic_label() {
                    return topic_label;
                }
            }
        }
    }
}
