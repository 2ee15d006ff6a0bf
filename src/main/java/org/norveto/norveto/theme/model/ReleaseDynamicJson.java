/*
 * JSON body built by addComment and updateDynamic. Its SerializedName keys, such as img_voide for
 * the hashName list, are the wire names, and type is sent under its own field name.
 */
package org.norveto.norveto.theme.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReleaseDynamicJson {
    @SerializedName("id")
    public String id;

    @SerializedName("content")
    public String content;

    @SerializedName("img_voide")
    public List<String> urlList;

    @SerializedName("voide_img")
    public String videoImg;

    @SerializedName("label_id")
    public String labelId;

    @SerializedName("topic_id")
    public String topicId;

    public int type;
}
