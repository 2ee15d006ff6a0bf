/*
 * Gson shape of a page of the user's own baskets nested as data.data. Each entry has an id,
 * content, author avatar and nickname, a like counter and a list of image objects whose single
 * field img holds a path.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the user's own baskets (shared experiences). like is a count sent as text.
 */
public class PersonalSingleModel extends BaseResponse {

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
            private String avatar;
            private String nickname;
            private String like;
            private List<ImgageBean> imgage;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getLike() {
                return like;
            }

            public List<ImgageBean> getImgage() {
                return imgage;
            }

            /**
             * Each image is wrapped in an object, so callers read getImgage().get(i).getImg()
             * rather than a plain string.
             */
            public static class ImgageBean {
                private String img;

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
