/*
 * Gson-mapped post payload with id, title, content and a media list.
 */
package org.norveto.norveto.discover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReleaseJson {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("media")
    public List<Media> list;

    /**
     * Repeats the four fields of DisCoverModel.MediaData but is a separate type.
     */
    public static class Media{

        @SerializedName("type")
        public String type;
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;

    }
}
