/*
 * Gson-mapped response whose JSON "data" array parses into a list of ProductDetailModel.Data
 * entries, reusing the shop's goods model.
 */
package org.norveto.norveto.discover.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.shop.model.ProductDetailModel;

public class BuyGoodsModel extends BaseResponse {

    @SerializedName("data")
    public List<ProductDetailModel.Data> dataList;

}
