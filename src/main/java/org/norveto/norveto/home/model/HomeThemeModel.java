/*
 * Describes one page of themes for a paged list. per_page gives the page size, so a caller can
 * compare it with the number of themes returned to decide whether to stop loading.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of themes (topics). A page shorter than per_page is the last one.
 */
public class HomeThemeModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Maps the JSON key per_page onto a camel-case field. For example, per_page 10 with 7
         * themes returned marks the last page.
         */
        @SerializedName("per_page")
        private int perPage;
        private List<Theme> data;

        public int getPerPage() {
            return perPage;
        }

        public List<Theme> getData() {
            return data;
        }

        public static class Theme {
            private String id;
            private String title;
            private String img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
