package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One of the user's own dynamics, loaded for editing. type 1 is pictures (img_voide holds their
 * paths), 2 is a video (img_voide starts with the video path, voide_img is its cover).
 */
public class DynamicModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private int type;
        private String content;
        private List<String> img_voide;
        private String voide_img;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImg_voide() {
            return img_voide;
        }

        public String getVoide_img() {
            return voide_img;
        }
    }
}
