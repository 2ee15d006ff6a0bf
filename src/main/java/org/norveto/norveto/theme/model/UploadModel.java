/*
 * Gson model for the upload reply, whose data object carries the stored file's url and key.
 */
package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class UploadModel extends BaseResponse {
    @SerializedName("data")
    public Upload data;

    public static class Upload {
        @SerializedName("url")
        public String url;

        @SerializedName("key")
        public String key;
    }
}
