/*
 * Gson model for the reward-selection reply. On top of the base response fields, it holds a data
 * object with a gold value as text and a reward object with three integer fields.
 */
package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

public class GiveSelectModel extends BaseResponse {
    @SerializedName("data")
    public Data data;
    public static class Data{
        private String gold;
        private RewardBean reward;

        public static class RewardBean{
            /**
             * Without SerializedName, Gson matches these fields by their own names, so the JSON
             * keys g_r_10, g_r_20 and g_r_30 fill them. A missing key leaves the field at 0.
             */
            private int g_r_10;
            private int g_r_20;
            private int g_r_30;

            public int getG_r_10() {
                return g_r_10;
            }

            public void setG_r_10(int g_r_10) {
                this.g_r_10 = g_r_10;
            }

            public int getG_r_20() {
                return g_r_20;
            }

            public void setG_r_20(int g_r_20) {
                this.g_r_20 = g_r_20;
            }

            public int getG_r_30() {
                return g_r_30;
            }

            public void setG_r_30(int g_r_30) {
                this.g_r_30 = g_r_30;
            }
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }
    }
}
