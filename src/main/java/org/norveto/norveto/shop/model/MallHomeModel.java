package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * Mall home floors. Each floor has a title and its children; a child's content is a goods id,
 * a category id or a web link depending on the floor.
 */
public class MallHomeModel extends BaseResponse {

    @SerializedName("data")
    public List<Data> data;

    public static class Data {
        private String title;
        private List<ChildBean> child;

        public String getTitle() {
            return title;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private String title;
            private String name;
            private String cover;
            private String content;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getContent() {
                return content;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
