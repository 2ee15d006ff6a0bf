/*
 * Response whose data object carries two strings, a jump link and a share link, parsed from the
 * jump_url and share_url keys.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class ShareModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("jump_url")
        public String jumpUrl;
        @SerializedName("share_url")
        public String shareUrl;
    }
}
