/*
 * Gson model for the paged label list. Its data object holds page and perPage, and under a second
 * data key it holds the array of labels, read back through getLabelList.
 */
package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class LabelListModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        private int page;

        private int perPage;
        /**
         * The inner key is also data, so the JSON shape is {data: {page, perPage, data:
         * [labels]}}. A missing array leaves getLabelList returning null.
         */
        @SerializedName("data")
        private List<Label> LabelList;

        /**
         * Serializable lets a single Label be stored in an Intent or Bundle. All its values,
         * including content_count, are kept as strings.
         */
        public static class Label implements Serializable {
            @SerializedName("id")
            public String id;

            @SerializedName("label_id")
            public String label_id;

            @SerializedName("label_nm")
            public String label_nm;

            @SerializedName("topic_id")
            public String topic_id;

            @SerializedName("content_count")
            public String content_count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerPage() {
            return perPage;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        public List<Label> getLabelList() {
            return LabelList;
        }

        public void setLabelList(List<Label> labelList) {
            LabelList = labelList;
        }


    }
}
