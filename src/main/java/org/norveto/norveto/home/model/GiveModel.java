/*
 * Holds the parsed reply for gifts given to a dynamic: the outer data field carries the total in
 * sum and the list of givers. Only is_subscribe has a setter, so a giver's follow state can be
 * changed in place without fetching the page again.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * One page of gold gifts given to a dynamic, with the total gold it received.
 */
public class GiveModel extends BaseResponse {

    /**
     * Read directly by callers, with no getter; Gson leaves it null when the reply has no data
     * key.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        private int sum;
        private List<ListBean> list;

        public int getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One giver; is_subscribe is true when the user follows them. */
        public static class ListBean {
            private String user_id;
            private String avatar;
            private String nickname;
            private int amount;
            private boolean is_subscribe;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getAmount() {
                return amount;
            }

            /**
             * The is- prefix of the JavaBean boolean getter is added to a field that already
             * starts with is_, so the name carries it twice.
             */
            public boolean isIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(boolean is_subscribe) {
                this.is_subscribe = is_subscribe;
            }
        }
    }
}
