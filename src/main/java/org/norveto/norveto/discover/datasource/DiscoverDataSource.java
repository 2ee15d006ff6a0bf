/*
 * Wraps each discover endpoint in a static method that sends the request with OkGo, parses the
 * reply into a model through JsonCallback, and forwards it to a DataSourceCallBack. Every method
 * keeps the same order: JsonCallback's own handling runs first, then the caller's callback.
 * onError reaches the caller only when the failed response still has a parsed body; onFinish is
 * forwarded whenever OkGo calls it, so callers should end loading states there rather than in
 * onError. The URLs are all built from Constant.HOST, so they follow the "norveto.server"
 * property.
 */
package org.norveto.norveto.discover.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.discover.model.CommentListModel;
import org.norveto.norveto.discover.model.DisCoverModel;
import org.norveto.norveto.discover.model.DiscoverDetailModel;
import org.norveto.norveto.discover.model.ReleaseJson;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;

/**
 * Static wrappers for the discover (experience) feed, its comments and article comments. Same
 * callback contract as ShopDataSource. Likes are POST to like and DELETE to unlike on one URL.
 */
public class DiscoverDataSource {
    /**
     * Read-only endpoints, with no user segment in the path.
     */
    private static final String EXPS = Constant.HOST + "/v1/exps";
    private static final String EXP_INFO = Constant.HOST + "/v1/exp/info";
    private static final String EXP_COMMENTS = Constant.HOST + "/v1/exp/comments";
    private static final String ARTICLE_COMMENTS = Constant.HOST + "/v1/article/comments";
    /**
     * Paths under /v1/user are the actions of the signed-in user.
     */
    private static final String EXP_RELEASE = Constant.HOST + "/v1/user/exp";
    /**
     * One URL serves both verbs: discoverLike sends POST and discoverUnLike sends DELETE.
     */
    private static final String EXP_LIKE = Constant.HOST + "/v1/user/exp/like";
    private static final String EXP_COMMENT = Constant.HOST + "/v1/user/exp/comment";
    /**
     * Like ARTICLE_COMMENT_LIKE, this takes the comment's id, not the experience's.
     */
    private static final String EXP_COMMENT_LIKE = Constant.HOST + "/v1/user/exp/comment/like";
    private static final String ARTICLE_COMMENT = Constant.HOST + "/v1/user/article/comment";
    private static final String ARTICLE_COMMENT_LIKE = Constant.HOST + "/v1/user/article/comment/like";
    private static final String BUY_GOODS = Constant.HOST + "/v1/user/order/goods";

    /**
     * Experience feed. type is the order ("hot", "new"); an empty type leaves the key out.
     */
    public static void getDiscoverList(String type, int page, final DataSourceCallBack<DisCoverModel> callBack) {
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for null as well, so a null type is left out too.
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        // The page number is always sent, whatever type is.
        params.put("page", page);
        OkGo.<DisCoverModel>get(EXPS).params(params).execute(new JsonCallback<DisCoverModel>() {
            @Override
            public void onSuccess(Response<DisCoverModel> response) {
                // Runs JsonCallback's success handling before the body goes to the caller.
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<DisCoverModel> response) {
                super.onError(response);
                // A failure with no parsed body, such as a lost connection, reaches the caller
                // only through onFinish.
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Loads one experience, sending its id as the "id" query parameter.
     */
    public static void getDiscoverDetail(String id, final DataSourceCallBack<DiscoverDetailModel> callBack) {
        OkGo.<DiscoverDetailModel>get(EXP_INFO).params("id", id).execute(new JsonCallback<DiscoverDetailModel>() {
            @Override
            public void onSuccess(Response<DiscoverDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<DiscoverDetailModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Likes one experience; the server is told which one by "id".
     */
    public static void discoverLike(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(EXP_LIKE).params("id", id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Unlikes on the same URL and parameter as discoverLike, with DELETE as the only difference.
     */
    public static void discoverUnLike(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(EXP_LIKE).params("id", id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Comments of one experience; getArticleComments is the same for an article.
     */
    public static void getComments(String id, final DataSourceCallBack<CommentListModel> callBack) {
        OkGo.<CommentListModel>get(EXP_COMMENTS).params("id", id).execute(new JsonCallback<CommentListModel>() {
            @Override
            public void onSuccess(Response<CommentListModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<CommentListModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    public static void getArticleComments(String id, final DataSourceCallBack<CommentListModel> callBack) {
        // Same as getComments, but against the article comments endpoint.
        OkGo.<CommentListModel>get(ARTICLE_COMMENTS).params("id", id).execute(new JsonCallback<CommentListModel>() {
            @Override
            public void onSuccess(Response<CommentListModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<CommentListModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Comments on experience id; a non-empty pid makes it a reply to that comment.
     */
    public static void createComment(String id, String content, String pid, final DataSourceCallBack<BaseResponse> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        // A null or empty pid is left out, which posts a top-level comment.
        if (!TextUtils.isEmpty(pid))
            params.put("pid", pid);
        OkGo.<BaseResponse>post(EXP_COMMENT).params(params).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Same as createComment for article id.
     */
    public static void createArticleComment(String id, String content, String pid, final DataSourceCallBack<BaseResponse> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        // Same rule: a null or empty pid posts a top-level comment on the article.
        if (!TextUtils.isEmpty(pid))
            params.put("pid", pid);
        OkGo.<BaseResponse>post(ARTICLE_COMMENT).params(params).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * The comment id is sent under the key "id", like the experience id in discoverLike.
     */
    public static void commentLike(String commentId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(EXP_COMMENT_LIKE).params("id", commentId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Undoes commentLike with DELETE on the same URL.
     */
    public static void commentUnLike(String commentId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(EXP_COMMENT_LIKE).params("id", commentId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Article comment likes use their own URL but the same POST and DELETE pair as experience
     * comments.
     */
    public static void articleCommentLike(String commentId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(ARTICLE_COMMENT_LIKE).params("id", commentId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Undoes articleCommentLike with DELETE on the same URL.
     */
    public static void articleCommentUnLike(String commentId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(ARTICLE_COMMENT_LIKE).params("id", commentId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Goods the user has bought, to pick the one an experience is about.
     */
    public static void getBuyList(final DataSourceCallBack<BuyGoodsModel> callBack) {
        // The request carries no parameters; the user is not named in the request.
        OkGo.<BuyGoodsModel>get(BUY_GOODS).execute(new JsonCallback<BuyGoodsModel>() {
            @Override
            public void onSuccess(Response<BuyGoodsModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BuyGoodsModel> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Publishes an experience about goodsId. The uploaded files go by hashName, as one JSON array in
     * the media field: [{"type":"IMG","url":..,"width":..,"height":..}], the media shape of
     * ReleaseJson that MineDataSource.updateBask sends.
     */
    public static void release(String goodsId, String title, String content, List<LocalMedia> images, final DataSourceCallBack<BaseResponse> callBack) {
        // One media entry per selected file, in the order of images; an empty list is sent as
        // "[]".
        List<ReleaseJson.Media> medias = new ArrayList<>();
        for (LocalMedia media : images) {
            ReleaseJson.Media item = new ReleaseJson.Media();
            // A pictureToVideo result of 1 gives "IMG"; every other result gives "VIDEO".
            item.type = PictureMimeType.pictureToVideo(media.getPictureType()) == 1 ? "IMG" : "VIDEO";
            // The server gets the file's hashName, not its local path, so the files must already
            // be uploaded under that name.
            item.url = media.hashName;
            item.width = media.getWidth();
            item.height = media.getHeight();
            medias.add(item);
        }
        // Every field, including media, goes as a plain parameter; media is one JSON string, not a
        // nested structure.
        OkGo.<BaseResponse>post(EXP_RELEASE).params("goods_id", goodsId)
                .params("title", title)
                .params("content", content)
                .params("media", new Gson().toJson(medias)).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }
}
