/*
 * Gson shape of a paged list nested as data.data; each entry has an id, title, cover and avatar
 * path, and view and like counters, all held as text.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of the user's collected articles (type ARTICLE) or collected baskets (type EXP).
 * view and like are counts sent as text.
 */
public class PersonalArticleModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * The inner list is null when the server omits it, so callers check both the outer data
         * and this list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String cover;
            private String avatar;
            private String view;
            /**
             * Parse before adding or comparing, for example "12" becomes 12; as text, "9" sorts
             * after "12".
             */
            private String like;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getView() {
                return view;
            }

            public String getLike() {
                return like;
            }
        }
    }
}
