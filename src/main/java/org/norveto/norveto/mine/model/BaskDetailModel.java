/*
 * Gson shape of a bask detail response: data holds the text content and a list of image entries,
 * each with one url. Fields are read through getters only and stay null when their key is missing
 * from the JSON.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One saved bask (experience) loaded for editing. Image urls are relative to Constant.CDN.
 */
public class BaskDetailModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private String content;
        private List<ImgBean> img;

        public String getContent() {
            return content;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
