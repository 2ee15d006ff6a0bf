/*
 * Describes the header of a single theme: title, text, image, two counts held as strings and a
 * focus flag. All fields are read-only.
 */
package org.norveto.norveto.home.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

/**
 * One theme (topic). The counts are integer text; focus is 1 while the user follows it.
 */
public class ThemeDetailModel extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        private String title;
        private String content;
        private String img;
        /**
         * Kept as a string, so a caller that needs a number must parse it; for example,
         * Integer.parseInt("12") gives 12.
         */
        private String participate_num;
        private String follow_num;
        private int focus;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getParticipate_num() {
            return participate_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public int getFocus() {
            return focus;
        }
    }
}
