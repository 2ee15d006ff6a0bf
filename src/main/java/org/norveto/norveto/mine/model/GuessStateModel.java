/*
 * Gson shape of a guessing stage response. data holds the stage id, a top note, start and end
 * times as text, and four lists: middle notes, goods, VIP images and bottom notes, where every
 * element has an int id. The two note lists share the same id and text layout but use separate
 * classes.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

/**
 * The current guessing stage: notes, the nine goods (ids 1 to 9) and the three VIP plan images
 * (ids 1 to 3). number_level is the count of digits as text.
 */
public class GuessStateModel extends BaseResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int, so a missing id reads as 0 rather than null, unlike the String fields.
         */
        private int id;
        private String top_note;
        /**
         * Start and end times stay as the server's text; any comparison needs parsing by the
         * caller.
         */
        private String start_at;
        private String end_at;
        /**
         * Each of these lists is null, not empty, when its key is missing from the JSON.
         */
        private List<MidNoteBean> mid_note;
        private List<GoodsBean> goods;
        private List<VipImgBean> vip_img;
        private List<BottomNoteBean> bottom_note;

        public int getId() {
            return id;
        }

        public String getTop_note() {
            return top_note;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public List<MidNoteBean> getMid_note() {
            return mid_note;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<VipImgBean> getVip_img() {
            return vip_img;
        }

        public List<BottomNoteBean> getBottom_note() {
            return bottom_note;
        }

        /**
         * Same fields as BottomNoteBean but its own type, so the two note lists cannot be mixed.
         */
        public static class MidNoteBean {
            private int id;
            private String note;

            public int getId() {
                return id;
            }

            public String getNote() {
                return note;
            }
        }

        public static class GoodsBean {
            private int id;
            private String goods_name;
            private String goods_img;
            /**
             * Parse before use, for example Integer.parseInt("6") gives a digit count of 6;
             * number_prefix below is kept as sent.
             */
            private String number_level;
            private String number_prefix;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getNumber_level() {
                return number_level;
            }

            public String getNumber_prefix() {
                return number_prefix;
            }
        }

        public static class VipImgBean {
            private int id;
            private String img_name;
            /**
             * img_name and img_url are used as sent; no base address is added here.
             */
            private String img_url;

            public int getId() {
                return id;
            }

            public String getImg_name() {
                return img_name;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        public static class BottomNoteBean {
            private int id;
            private String note;

            public int getId() {
                return id;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
