/*
 * Gson response wrapper for a login reply: data holds the user record, parsed with UserInfoModel's
 * Data type, and a token string.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class LoginModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("user")
        public UserInfoModel.Data user;

        @SerializedName("token")
        public String token;

    }
}
