/*
 * Describes a paged home feed response: data holds the current page number and a list of entries.
 * Each entry has a title, cover, label, like and view counts, the viewer's liked flag, a nested
 * category and a share summary. Category and ShareUsers sit directly under HomeModel, so other
 * models can reuse them, as CommonCategoryModel does with Category.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

public class HomeModel extends BaseResponse {


    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("current_page")
        public int currentPage;

        /**
         * The JSON nests a second data key inside the outer one, so the path to the list is
         * data.data.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("category")
            public Category category;

            @SerializedName("category_id")
            public int categoryId;
            @SerializedName("title")
            public String title;
            @SerializedName("cover")
            public String cover;
            @SerializedName("id")
            public int id;
            @SerializedName("label")
            public String label;
            @SerializedName("like")
            public int like;
            @SerializedName("view")
            public int view;
            @SerializedName("share_users")
            public ShareUsers shareUsers;
            @SerializedName("is_liked")
            public boolean isLiked;
        }
    }

    public static class Category {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;

    }

    public static class ShareUsers{

        @SerializedName("count")
        public int count;
        @SerializedName("users")
        public List<String> users;
    }

}
