/*
 * Gson fills the tree from the "cart" object: stores, each with its lines and store coupons, plus
 * platform coupons and gold. Field names without @SerializedName must equal the JSON keys, and
 * absent keys leave null, 0 or false. Getters hand out the live lists, so changes made through
 * them alter this model.
 */
package org.norveto.norveto.shop.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Cart grouped by store, with the coupons and gold the user can spend on it. Data travels to the
 * order confirm page as a Serializable extra, isSelect flags included.
 */
public class ShopCartModel1 extends BaseResponse {

    /** The same cart reply as ShopCartModel, which reads the flat list under "data". */
    @SerializedName("cart")
    public Data data;

    /**
     * Every type reachable from here, Coupon included, implements Serializable; a field of a
     * non-serializable type would make serializing Data fail with NotSerializableException.
     */
    public static class Data implements Serializable {
        private List<StoreBean> store;
        private List<Coupon> user_xsw_coupon;
        /**
         * Zero when the key is absent, the same as a real zero balance.
         */
        private int user_gold;

        public List<StoreBean> getStore() {
            return store;
        }

        public List<Coupon> getUser_xsw_coupon() {
            return user_xsw_coupon;
        }

        public int getUser_gold() {
            return user_gold;
        }

        /**
         * The store's own coupons sit in user_store_coupon, separate from the platform list in
         * Data.
         */
        public static class StoreBean implements Serializable {
            private String store_id;
            private String store;
            private int is_coupon;
            private List<Coupon> user_store_coupon;
            /**
             * Null, not empty, when the key is absent.
             */
            private List<ListBean> list;
            /** Local selection state, not part of the JSON. */
            public boolean isSelect;

            public String getStore_id() {
                return store_id;
            }

            public String getStore() {
                return store;
            }

            public int getIs_coupon() {
                return is_coupon;
            }

            public List<Coupon> getUser_store_coupon() {
                return user_store_coupon;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String id;
                private String goods_id;
                private String goods_name;
                private String sku_name;
                private List<String> banner_imgs;
                /**
                 * Stored as a double, so summing line prices such as 0.1 + 0.2 gives
                 * 0.30000000000000004 rather than 0.3.
                 */
                private double price;
                private int count;
                private int limited_goods_num;
                private String status;
                /** Local selection state, not part of the JSON. */
                public boolean isSelect;

                public String getId() {
                    return id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public List<String> getBanner_imgs() {
                    return banner_imgs;
                }

                public double getPrice() {
                    return price;
                }

                public int getCount() {
                    return count;
                }

                /**
                 * The only setter in the tree besides the isSelect fields; nothing here bounds
                 * count by limited_goods_num or keeps it above zero.
                 */
                public void setCount(int count) {
                    this.count = count;
                }

                public int getLimited_goods_num() {
                    return limited_goods_num;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
