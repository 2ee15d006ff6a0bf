/*
 * Gson response wrapper whose JSON data array is read into a list of the address records defined
 * in AddressModel.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

public class AddressListModel extends BaseResponse {
    @SerializedName("data")
    public List<AddressModel.Data> dataList;
}
