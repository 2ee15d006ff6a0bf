/*
 * Gson response wrapper whose data array is parsed as a list of product records using
 * ProductDetailModel's Data type.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.shop.model.ProductDetailModel;

public class RecommendModel extends BaseResponse {

    @SerializedName("data")
    public List<ProductDetailModel.Data> datas;

}
