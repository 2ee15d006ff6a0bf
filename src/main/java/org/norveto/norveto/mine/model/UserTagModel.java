/*
 * Gson response wrapper whose data array is read directly as a list of tag strings.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * 用户标签
 */
public class UserTagModel extends BaseResponse {

    @SerializedName("data")
    public List<String> datas;
}
