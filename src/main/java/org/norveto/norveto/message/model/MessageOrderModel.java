/*
 * Gson target for one page of order notices. The reply's "data" object holds a list that is also
 * keyed "data". Each item's snake_case fields match the JSON keys directly, because only the outer
 * field carries @SerializedName. Items are read-only, exposed through getters.
 */
package org.norveto.norveto.message.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of order notices (shipped, refunded ...). cover is relative to Constant.CDN.
 */
public class MessageOrderModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the inner "data" key is absent, and getData passes that null on.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A primitive, so it is 0 when the key is missing.
             */
            private long id;
            private String title;
            private String content;
            private String cover;
            /**
             * Passed as the order_no extra when a row opens the order detail page.
             */
            private String order_no;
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

            public String getCover() {
                return cover;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
