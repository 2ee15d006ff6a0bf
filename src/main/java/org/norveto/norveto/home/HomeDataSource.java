/*
 * Turns each home-screen action into one OkGo request against a fixed endpoint under Constant.HOST
 * and hands the outcome to a DataSourceCallBack. Every method has the same shape: build a GET,
 * POST or DELETE request, attach its parameters, then execute it with an anonymous JsonCallback
 * that runs JsonCallback's own handling before forwarding to the caller. The class holds no state
 * besides the URL constants, so calls are independent and may run in any order. Results arrive
 * later through the callback, never as a return value. Some endpoints pair a do and an undo on one
 * URL, either by two verbs or by a status flag.
 */
package org.norveto.norveto.home;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.model.ArticleDetailModel;
import org.norveto.norveto.home.model.CommonCategoryModel;
import org.norveto.norveto.home.model.DynamicCommentModel;
import org.norveto.norveto.home.model.DynamicDetailModel;
import org.norveto.norveto.home.model.GiveModel;
import org.norveto.norveto.home.model.HomeDynamicModel;
import org.norveto.norveto.home.model.HomeFollowModel;
import org.norveto.norveto.home.model.HomeModel;
import org.norveto.norveto.home.model.HomeThemeModel;
import org.norveto.norveto.home.model.RecommendedModel;
import org.norveto.norveto.home.model.ShareModel;
import org.norveto.norveto.home.model.ThemeDetailModel;
import org.norveto.norveto.home.model.ThemeDynamicModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;

/**
 * Static wrappers for the home screens: articles, collections, sharing and the community feed
 * (themes, dynamics, comments, likes). Same callback contract as ShopDataSource: onSuccess gets
 * the parsed body, onError only a parsed error body, onFinish always.
 */
public class HomeDataSource {
    /**
     * Each URL is fixed when the class loads, built from Constant.HOST. Every method below uses
     * exactly one of these constants, so changing the host moves all of these requests.
     */
    private static final String ARTICLES = Constant.HOST + "/v1/articles";
    private static final String ARTICLE_INFO = Constant.HOST + "/v1/article/info";
    /**
     * Shared by articleLike (POST) and articleUnLike (DELETE). Only the verb tells the two actions
     * apart.
     */
    private static final String ARTICLE_LIKE = Constant.HOST + "/v1/user/article/like";
    private static final String CATEGORIES = Constant.HOST + "/v1/common/categories";
    private static final String SHARE = Constant.HOST + "/v1/common/share";
    /**
     * Shared by userCollect and userUnCollect, which send the same collect_id and type keys: POST
     * adds and DELETE removes.
     */
    private static final String COLLECT = Constant.HOST + "/v1/user/collection";
    /**
     * Used only by figure, which chooses POST or DELETE from its flag.
     */
    private static final String FOLLOW = Constant.HOST + "/v1/user/followed";
    private static final String USER_TAG = Constant.HOST + "/v1/user/tag";
    private static final String TOPIC_LIST = Constant.HOST + "/v1/community/topicList";
    private static final String TOPIC_DETAIL = Constant.HOST + "/v1/community/topicDetail";
    private static final String TOPIC_FOCUS = Constant.HOST + "/v1/community/topicFocus";
    private static final String TOPIC_DYNAMIC = Constant.HOST + "/v1/community/topicDynamic";
    private static final String DYNAMIC_LIST = Constant.HOST + "/v1/community/dynamicList";
    private static final String DYNAMIC_DETAIL = Constant.HOST + "/v1/community/dynamicDetail";
    private static final String RECOMMEND_USER = Constant.HOST + "/v1/community/recommendUser";
    private static final String FOLLOW_DYNAMIC = Constant.HOST + "/v1/community/followDynamic";
    private static final String COMMENT_LIST = Constant.HOST + "/v1/community/commentList";
    private static final String COMMENT = Constant.HOST + "/v1/community/comment";
    private static final String COMMENT_REPLY = Constant.HOST + "/v1/community/commentReply";
    /**
     * Collection of a community dynamic. Unlike COLLECT, adding and removing both use POST here
     * and differ only in the status value.
     */
    private static final String COLLECTION = Constant.HOST + "/v1/community/collection";
    /**
     * One like endpoint serves both dynamics and comments, and zan's type parameter says which.
     */
    private static final String ZAN = Constant.HOST + "/v1/community/zan";
    private static final String GIVE_LIST = Constant.HOST + "/v1/community/giveList";

    /**
     * Article list. Empty category, keywords or type leave their key out, so "" means no filter.
     */
    public static void getCateGoryContent(String categoryId, String keywords, String type, int page, final DataSourceCallBack<HomeModel> callBack) {
        // Parameters are collected first because the filter keys are optional. For example,
        // categoryId "5", keywords "", type null and page 2 send only category_id=5 and page=2.
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(categoryId))
            params.put("category_id", categoryId);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        // page is sent on every call, even 0 or a negative value, and nothing here checks its
        // range.
        params.put("page", page);
        // This is a GET, so the collected params go into the query string of ARTICLES.
        OkGo.<HomeModel>get(ARTICLES).params(params).execute(new JsonCallback<HomeModel>() {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                // JsonCallback's own onSuccess runs before the caller sees the body, so any shared
                // handling there comes first.
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<HomeModel> response) {
                super.onError(response);
                // A failure that leaves no parsed body skips the caller's onError entirely, and
                // the caller hears only onFinish.
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                // onFinish follows both onSuccess and onError, so a caller can end its loading
                // indicator here for every outcome.
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * Fetches one article by id as a GET query parameter. The ArticleDetailModel arrives in
     * onSuccess.
     */
    public static void getArticleDetail(String articleId, final DataSourceCallBack<ArticleDetailModel> callBack) {
        OkGo.<ArticleDetailModel>get(ARTICLE_INFO).params("id", articleId).execute(new JsonCallback<ArticleDetailModel>() {
            @Override
            public void onSuccess(Response<ArticleDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ArticleDetailModel> response) {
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
     * POST likes the article; articleUnLike sends DELETE to the same URL.
     */
    public static void articleLike(String articleId, final DataSourceCallBack<BaseResponse> callBack) {
        // Sends the article id with POST. Nothing here tracks whether the article is already
        // liked, so a repeated call simply posts again.
        OkGo.<BaseResponse>post(ARTICLE_LIKE).params("id", articleId).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                // The body is forwarded as is; this method does not inspect it to decide whether
                // the like took effect.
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
     * The undo of articleLike, using the same URL and the same id key; only the DELETE verb
     * differs.
     */
    public static void articleUnLike(String articleId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(ARTICLE_LIKE).params("id", articleId).execute(new JsonCallback<BaseResponse>() {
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
     * Sends no parameters; the whole category list comes back in one CommonCategoryModel.
     */
    public static void getCategories(final DataSourceCallBack<CommonCategoryModel> callBack) {
        OkGo.<CommonCategoryModel>get(CATEGORIES).execute(new JsonCallback<CommonCategoryModel>() {
            @Override
            public void onSuccess(Response<CommonCategoryModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<CommonCategoryModel> response) {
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
     * Collects goods, a store, an article or an experience (type GOODS, STORE, ARTICLE, EXP) on the
     * same URL that MineDataSource lists with GET and removes with DELETE.
     */
    public static void userCollect(String collectId, String type, final DataSourceCallBack<BaseResponse> callBack) {
        // Both collect_id and type are always sent. For example, collecting store 12 posts
        // collect_id=12 and type=STORE.
        OkGo.<BaseResponse>post(COLLECT).params("collect_id", collectId)
                .params("type", type).execute(new JsonCallback<BaseResponse>() {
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
     * The mirror of userCollect: the same collect_id and type pair sent with DELETE to the same
     * URL.
     */
    public static void userUnCollect(String collectId, String type, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(COLLECT).params("collect_id", collectId)
                .params("type", type).execute(new JsonCallback<BaseResponse>() {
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
     * Share link for goods, an article or an experience (type GOODS, ARTICLE, EXP).
     */
    public static void share(String type, String goodsId, String id, final DataSourceCallBack<ShareModel> callBack) {
        // All three keys are sent on every call, whatever the type. Unlike getCateGoryContent,
        // nothing is dropped when empty, so an id that does not apply is passed on as given.
        OkGo.<ShareModel>get(SHARE).params("type", type)
                .params("goods_id", goodsId)
                .params("id", id).execute(new JsonCallback<ShareModel>() {
            @Override
            public void onSuccess(Response<ShareModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ShareModel> response) {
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
     * Adds one interest tag to the user; MineDataSource.putUserTag replaces the whole set.
     */
    public static void homeTagSearch(String tag, final DataSourceCallBack<BaseResponse> callBack) {
        // Sends the single tag as one POST parameter and gets back only a BaseResponse.
        OkGo.<BaseResponse>post(USER_TAG).params("tag", tag).execute(new JsonCallback<BaseResponse>() {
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
     * Loads one page of the theme list; page is the only parameter.
     */
    public static void getThemeList(int page, final DataSourceCallBack<HomeThemeModel> callBack) {
        OkGo.<HomeThemeModel>get(TOPIC_LIST).params("page", page).execute(new JsonCallback<HomeThemeModel>() {
            @Override
            public void onSuccess(Response<HomeThemeModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<HomeThemeModel> response) {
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
     * Loads one theme by id; the ThemeDetailModel arrives in onSuccess.
     */
    public static void getThemeDetail(String themeId, final DataSourceCallBack<ThemeDetailModel> callBack) {
        OkGo.<ThemeDetailModel>get(TOPIC_DETAIL).params("id", themeId).execute(new JsonCallback<ThemeDetailModel>() {
            @Override
            public void onSuccess(Response<ThemeDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ThemeDetailModel> response) {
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
     * flag (sent as status) is 1 to follow the theme and 2 to unfollow it; collection and zan use
     * the same 1/2 rule.
     */
    public static void focusTheme(String themeId, int flag, final DataSourceCallBack<BaseResponse> callBack) {
        // The int flag goes out as status with no check. For example, following theme 7 posts id=7
        // and status=1, and unfollowing it posts id=7 and status=2.
        OkGo.<BaseResponse>post(TOPIC_FOCUS).params("id", themeId)
                .params("status", flag).execute(new JsonCallback<BaseResponse>() {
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
     * A theme's dynamics; type 1 is the default order and 2 newest first.
     */
    public static void getThemeDynamicList(String themeId, int page, int type, final DataSourceCallBack<ThemeDynamicModel> callBack) {
        // Sends three keys: id, page and type. type is passed through unchecked, so this method
        // adds no limit to values outside 1 and 2.
        OkGo.<ThemeDynamicModel>get(TOPIC_DYNAMIC).params("id", themeId)
                .params("page", page)
                .params("type", type).execute(new JsonCallback<ThemeDynamicModel>() {
            @Override
            public void onSuccess(Response<ThemeDynamicModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<ThemeDynamicModel> response) {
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
     * zan is the feed order picked in the type popup, sent as type: 0 default, 1 hot, 2 newest.
     */
    public static void getDynamicList(int page, int zan, final DataSourceCallBack<HomeDynamicModel> callBack) {
        // The zan argument is sent under the key type. It only sets the feed order and has nothing
        // to do with the ZAN like endpoint.
        OkGo.<HomeDynamicModel>get(DYNAMIC_LIST).params("page", page)
                .params("type", zan).execute(new JsonCallback<HomeDynamicModel>() {
            @Override
            public void onSuccess(Response<HomeDynamicModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<HomeDynamicModel> response) {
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
     * Users recommended for following.
     */
    public static void getRecommendedList(int page, final DataSourceCallBack<RecommendedModel> callBack) {
        // Loads one page of recommended users; page is the only parameter.
        OkGo.<RecommendedModel>get(RECOMMEND_USER).params("page", page).execute(new JsonCallback<RecommendedModel>() {
            @Override
            public void onSuccess(Response<RecommendedModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<RecommendedModel> response) {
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
     * Dynamics of the users the user follows, in the same order choice as getDynamicList.
     */
    public static void getFollowDynamicList(int page, int zan, final DataSourceCallBack<HomeFollowModel> callBack) {
        // Uses the same page and type keys as getDynamicList, but calls FOLLOW_DYNAMIC and parses
        // the result into HomeFollowModel.
        OkGo.<HomeFollowModel>get(FOLLOW_DYNAMIC).params("page", page)
                .params("type", zan).execute(new JsonCallback<HomeFollowModel>() {
            @Override
            public void onSuccess(Response<HomeFollowModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<HomeFollowModel> response) {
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
     * Loads one dynamic by id and parses it into DynamicDetailModel.
     */
    public static void getDynamicDetail(String dynamicId, final DataSourceCallBack<DynamicDetailModel> callBack) {
        OkGo.<DynamicDetailModel>get(DYNAMIC_DETAIL).params("id", dynamicId).execute(new JsonCallback<DynamicDetailModel>() {
            @Override
            public void onSuccess(Response<DynamicDetailModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<DynamicDetailModel> response) {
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
     * Loads comments of a dynamic one page at a time. Here id names the dynamic, not a comment as
     * in addCommentSecond.
     */
    public static void getCommentList(String dynamicId, int page, final DataSourceCallBack<DynamicCommentModel> callBack) {
        OkGo.<DynamicCommentModel>get(COMMENT_LIST).params("id", dynamicId)
                .params("page", page).execute(new JsonCallback<DynamicCommentModel>() {
            @Override
            public void onSuccess(Response<DynamicCommentModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<DynamicCommentModel> response) {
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
     * id is the dynamic being commented on. content is sent as given, and nothing here rejects
     * empty text.
     */
    public static void addComment(String dynamicId, String content, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(COMMENT).params("id", dynamicId)
                .params("content", content).execute(new JsonCallback<BaseResponse>() {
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
     * Replies to the comment with this id.
     */
    public static void addCommentSecond(String commentId, String content, final DataSourceCallBack<BaseResponse> callBack) {
        // Uses the same id and content keys as addComment, but id names a comment and the URL is
        // COMMENT_REPLY. Passing a dynamic id here, or calling the wrong one of the two methods,
        // posts to the wrong target.
        OkGo.<BaseResponse>post(COMMENT_REPLY).params("id", commentId)
                .params("content", content).execute(new JsonCallback<BaseResponse>() {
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
     * One POST both collects and uncollects a dynamic, with only the status value differing.
     * userCollect and userUnCollect use a POST/DELETE pair instead.
     */
    public static void collection(String dynamicId, int flag, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(COLLECTION).params("id", dynamicId)
                .params("status", flag).execute(new JsonCallback<BaseResponse>() {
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
     * Likes (flag 1) or unlikes (flag 2) a dynamic (type 1) or a comment (type 2).
     */
    public static void zan(String id, int flag, int type, final DataSourceCallBack<BaseResponse> callBack) {
        // For example, liking comment 42 posts id=42, status=1 and type=2, and unliking dynamic 9
        // posts id=9, status=2 and type=1.
        OkGo.<BaseResponse>post(ZAN).params("id", id)
                .params("status", flag)
                .params("type", type).execute(new JsonCallback<BaseResponse>() {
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
     * flag 1 follows the user, 2 unfollows.
     */
    public static void figure(String userId, int flag, final DataSourceCallBack<BaseResponse> callBack) {
        // The follow relation of MineDataSource.follow/unFollow: POST follows, DELETE unfollows.
        Request<BaseResponse, ?> request = flag == 2 ? OkGo.<BaseResponse>delete(FOLLOW) : OkGo.<BaseResponse>post(FOLLOW);
        // Any flag other than 2 takes the POST branch, so 0 or 3 follows just like 1. params
        // changes the held request in place, so whichever verb was picked above carries
        // followed_id.
        request.params("followed_id", userId);
        // Executing the held request sends the chosen verb, and both verbs share this one
        // callback.
        request.execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                // The body is forwarded as is, whichever verb was used, so a caller cannot tell a
                // follow from an unfollow by the response alone.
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
     * Gold gifts given to a dynamic; article_id is the key ThemeDataSource.giveGold uses for it.
     */
    public static void giveList(String dynamicId, int page, final DataSourceCallBack<GiveModel> callBack) {
        // The dynamic id is sent under article_id, and page selects the page.
        OkGo.<GiveModel>get(GIVE_LIST).params("article_id", dynamicId)
                .params("page", page).execute(new JsonCallback<GiveModel>() {
            @Override
            public void onSuccess(Response<GiveModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<GiveModel> response) {
                super.onError(response);
                // As in every method here, a null error body means the caller's onError is never
                // called.
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                // This is the caller's only signal that the request ended when the error body
                // could not be parsed.
                super.onFinish();
                callBack.onFinish();
            }
        });
    }
}
