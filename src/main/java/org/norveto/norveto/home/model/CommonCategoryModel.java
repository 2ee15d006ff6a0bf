/*
 * Response whose data array parses into a list of HomeModel.Category items, each an id and a name.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

public class CommonCategoryModel extends BaseResponse {


    @SerializedName("data")
    public List<HomeModel.Category> datas;
}
