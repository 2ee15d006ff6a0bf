/*
 * Gson shape of one guess lookup: data, private with a getter, holds the guess number, team name
 * and a goods object whose only field is its image.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * The user's guess number for one goods of a guessing stage; data is null before they guessed.
 */
public class GuessNoModel extends BaseResponse {

    /**
     * Reachable only through getData(); check it for null before calling getGuess_no().
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String guess_no;
        private String team_name;
        /**
         * goods is null on its own whenever the JSON omits it, even when data is present.
         */
        private GoodsBean goods;

        public String getGuess_no() {
            return guess_no;
        }

        public String getTeam_name() {
            return team_name;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goods_img;

            public String getGoods_img() {
                return goods_img;
            }
        }
    }
}
