/*
 * Gson maps the reply's "data" object to a banner string and a goods list; callers read rows as
 * model.data.getList(), and a missing key leaves that level null.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of a category's goods plus the category banner.
 */
public class ShopClassifyModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private String banner;
        private List<ListBean> list;

        public String getBanner() {
            return banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The goods id arrives as text here, while SearchShopModel reads its id as a long.
             */
            private String id;
            private String name;
            private double price;
            /**
             * Null, not empty, when the key is absent.
             */
            private List<String> banner_imgs;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public List<String> getBanner_imgs() {
                return banner_imgs;
            }
        }
    }
}
