/*
 * Gson maps a reply whose "data" object holds a "data" array of followed topics, so callers reach
 * a topic as model.data.getData().get(i).
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the topics (themes) the user follows.
 */
public class PersonalTopicModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the inner key is absent; unannotated fields must match the JSON keys exactly.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private int follow_num;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getFollow_num() {
                return follow_num;
            }
        }
    }
}
