/*
 * Gson response wrapper whose data object carries one code value.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * 登录的验证码
 */
public class LoginAuthCodeModel extends BaseResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Read as an int, unlike the string code in WithDrawCodeModel.
         */
        @SerializedName("code")
        public int code;
    }
}
