/*
 * Gson model for a comment list response. dataList holds the top-level comments, each with its
 * author, like count, liked flag and its replies in childrenList. Children has the same JSON
 * fields as Data except children, so replies nest only one level deep.
 */
package org.norveto.norveto.discover.model;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.model.BaseResponse;

import java.util.List;

import org.norveto.norveto.mine.model.User;

public class CommentListModel extends BaseResponse{

    @SerializedName("data")
    public List<Data> dataList;

    /**
     * One top-level comment; pid is kept as a String while id and userId are ints.
     */
    public static class Data{

        @SerializedName("id")
        public int id;
        @SerializedName("pid")
        public String pid;
        @SerializedName("content")
        public String content;
        @SerializedName("is_author")
        public boolean isAuthor;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("like")
        public int like;
        @SerializedName("user")
        public User user;
        @SerializedName("is_liked")
        public boolean isLiked;
        /**
         * Null or empty when a comment has no replies; CommentItemViewBinder treats both cases
         * alike and hides the reply area.
         */
        @SerializedName("children")
        public List<Children> childrenList;
        /**
         * With no SerializedName, Gson matches this by its Java name, so it is false unless the
         * JSON has an isArticle key or code sets it. CommentItemViewBinder reads it to choose
         * article comment like endpoints.
         */
        public boolean isArticle;// 是否是文章评论

    }

    public static class Children{
        @SerializedName("id")
        public int id;
        @SerializedName("pid")
        public String pid;
        @SerializedName("content")
        public String content;
        @SerializedName("is_author")
        public boolean isAuthor;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("like")
        public int like;
        @SerializedName("user")
        public User user;
        @SerializedName("is_liked")
        public boolean isLiked;
    }

}
