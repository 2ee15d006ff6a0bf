package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the user's own dynamics. is_zan and is_comment are counts sent as text; for type
 * "2" voide_img is the cover and img_voide starts with the video path.
 */
public class PersonalDynamicModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String content;
            private String type;
            private List<String> img_voide;
            private String voide_img;
            private String is_zan;
            private String is_comment;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public List<String> getImg_voide() {
                return img_voide;
            }

            public String getVoide_img() {
                return voide_img;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public String getIs_comment() {
                return is_comment;
            }
        }
    }
}
