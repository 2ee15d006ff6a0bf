/*
 * Gson model for a single label reply: a data object with the label id and its topic_label text,
 * on top of the BaseResponse fields.
 */
package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class LabelModel extends BaseResponse {
    @SerializedName("data")
    public Label data;

    public static class Label {
        @SerializedName("id")
        public String id;

        @SerializedName("topic_label")
        public String topicLabel;
    }
}
