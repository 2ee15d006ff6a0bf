/*
 * Gson shape of a paged list whose entries sit one level down, as data.data, so callers go through
 * getData().getData() and must handle either level being null. Each entry carries its id, text,
 * type, image paths, video cover and two counters, all as text.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of a user's dynamics on their personal page. type "2" is a video with cover
 * voide_img; otherwise img holds the picture paths.
 */
public class CenterListModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String content;
            /**
             * Held as a String, so compare it with equals("2"), not with ==.
             */
            private String type;
            private List<String> img;
            /**
             * Gson fills fields by their exact names, so this spelling must match the JSON key for
             * the cover to arrive.
             */
            private String voide_img;
            /**
             * read_sum and is_comment come as text; parse them before doing any arithmetic.
             */
            private String read_sum;
            private String is_comment;

            public String getId() {
                return id;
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

            public String getRead_sum() {
                return read_sum;
            }

            public String getIs_comment() {
                return is_comment;
            }
        }
    }
}
