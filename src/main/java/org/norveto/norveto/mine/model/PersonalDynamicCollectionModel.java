/*
 * Gson shape of a page of collected dynamics nested as data.data; each entry names its author
 * through user_img and user_nm and carries its text, type and one media list.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of dynamics the user collected. img_voide holds the picture paths, or the video path
 * first for type "2".
 */
public class PersonalDynamicCollectionModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String user_img;
            private String user_nm;
            private String content;
            /**
             * A String, so compare it with equals("2") rather than ==.
             */
            private String type;
            /**
             * Named after the JSON key; check that the list is non-null and non-empty before
             * reading index 0.
             */
            private List<String> img_voide;

            public String getId() {
                return id;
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
        }
    }
}
