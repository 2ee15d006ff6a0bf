package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the OSS image-info process ("?x-oss-process=image/info"): each property is an
 * object whose value is text, e.g. {"ImageWidth":{"value":"1080"}}.
 */
public class ImageInfo {
    @SerializedName("ImageWidth")
    private Property imageWidth;
    @SerializedName("ImageHeight")
    private Property imageHeight;

    public Property getImageWidth() {
        return imageWidth;
    }

    public Property getImageHeight() {
        return imageHeight;
    }

    public static class Property {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
