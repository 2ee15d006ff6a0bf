/*
 * Gson target for one page of system notices, shaped like the order notices: a "data" object
 * holding a "data" list of items. Item fields are matched to JSON keys by their snake_case names
 * and read through getters only.
 */
package org.norveto.norveto.message.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of system notices.
 */
public class MessageSystemModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the inner "data" key is absent.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Zero if the key is missing. It is sent as a string to mark the notice read.
             */
            private long id;
            private String title;
            private String content;
            private String created_at;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
