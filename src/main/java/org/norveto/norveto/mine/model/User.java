/*
 * Minimal user record that maps id, nickname and avatar; the nickname is stored in the field
 * nickeName.
 */
package org.norveto.norveto.mine.model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    public int id;

    @SerializedName("nickname")
    public String nickeName;

    @SerializedName("avatar")
    public String avatar;
}
