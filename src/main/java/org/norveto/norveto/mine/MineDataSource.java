/*
 * Sends the user-area requests of the app, such as login, addresses, follows, collections, shares,
 * withdrawals, after-sale refunds, guesses and personal posts, each through one static method that
 * fires one asynchronous HTTP request and reports back through a DataSourceCallBack. Most methods
 * follow one path: build form parameters, start an OkGo request with the matching verb, and hand
 * the result to an anonymous JsonCallback that calls its super method first and then passes
 * response.body() to the caller. An error reaches the caller's onError only when it carries a
 * non-null body, while onFinish is passed on as reported. The class keeps no state beyond constant
 * URLs, so calls can be made in any order and run independently. updateBask takes a different
 * path: it serialises a JSON body itself, posts it with a fresh OkHttpClient and an explicit token
 * header, and reports only null models.
 */
package org.norveto.norveto.mine;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.discover.model.ReleaseJson;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.mine.model.AfterSaleDetailModel;
import org.norveto.norveto.mine.model.AfterSaleListModel;
import org.norveto.norveto.mine.model.BalanceModel;
import org.norveto.norveto.mine.model.BaskDetailModel;
import org.norveto.norveto.mine.model.CenterListModel;
import org.norveto.norveto.mine.model.CollectListModel;
import org.norveto.norveto.mine.model.EmsDetailModel;
import org.norveto.norveto.mine.model.EmsListModel;
import org.norveto.norveto.mine.model.FollowOrFansModel;
import org.norveto.norveto.mine.model.GoldModel;
import org.norveto.norveto.mine.model.GuessNoModel;
import org.norveto.norveto.mine.model.GuessStateModel;
import org.norveto.norveto.mine.model.LoginAuthCodeModel;
import org.norveto.norveto.mine.model.LoginModel;
import org.norveto.norveto.mine.model.MyDiscountModel;
import org.norveto.norveto.mine.model.PersonalArticleModel;
import org.norveto.norveto.mine.model.PersonalDynamicCollectionModel;
import org.norveto.norveto.mine.model.PersonalDynamicModel;
import org.norveto.norveto.mine.model.PersonalSingleModel;
import org.norveto.norveto.mine.model.PersonalTopicModel;
import org.norveto.norveto.mine.model.RecommendModel;
import org.norveto.norveto.mine.model.RetireReasonModel;
import org.norveto.norveto.mine.model.ShareContentModel;
import org.norveto.norveto.mine.model.ShareIncomeModel;
import org.norveto.norveto.mine.model.ShareLinkModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.mine.model.UserTagModel;
import org.norveto.norveto.mine.model.VipOrderModel;
import org.norveto.norveto.mine.model.WithDrawCodeModel;
import org.norveto.norveto.mine.model.WithDrawModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;

/**
 * Holds no instance fields and no mutable static state; every method is static and owns its own
 * anonymous callback, so two calls in flight at once share nothing but the URL constants below.
 */
public class MineDataSource {
    /**
     * Each endpoint is Constant.HOST followed by a fixed path. Several paths serve more than one
     * method, and then the HTTP verb alone decides which action the server takes, so changing a
     * verb in one method can turn a read into a write.
     */
    private static final String LOGIN_URL = Constant.HOST + "/v1/user/auth";
    private static final String AUTH_CODE = Constant.HOST + "/v1/user/auth/code";
    /**
     * Shared by four methods: addressCreate posts to it, updateAddress puts to it, getAddressList
     * gets from it and deleteAddress sends a DELETE to it, each with a different set of
     * parameters.
     */
    private static final String ADDRESS_URL = Constant.HOST + "/v1/user/address";
    /**
     * Used only by setAddressDefault, which sends a PUT carrying just the address id.
     */
    private static final String ADDRESS_DEFAULT = Constant.HOST + "/v1/user/address/default";
    private static final String FEED_BACK = Constant.HOST + "/v1/user/feedback";
    /**
     * Shared by follow (POST with followed_id), unFollow (DELETE with followed_id) and getFollow
     * (GET with no parameters), so all three depend on the verb to tell the server what to do.
     */
    private static final String FOLLOW = Constant.HOST + "/v1/user/followed";
    /**
     * Read by getFans with a GET and no parameters; the result type is the same FollowOrFansModel
     * that getFollow uses.
     */
    private static final String FANS = Constant.HOST + "/v1/user/follower";
    private static final String USER_OTHER_INFO = Constant.HOST + "/v1/user/other/info";
    private static final String OTHER_SHARE_CONTENT = Constant.HOST + "/v1/user/other/share";
    private static final String OTHER_SHARE_LINK = Constant.HOST + "/v1/user/other/share/link";
    /**
     * getUserInfo reads this with a GET and updateUserInfo writes it with a PUT; the read and the
     * write use different model types, UserInfoModel and BaseResponse.
     */
    private static final String USER_INFO = Constant.HOST + "/v1/user/info";
    /**
     * getCollectItems reads this with a GET and a repeated type[] parameter, and cancelCollect
     * removes an entry with a DELETE carrying collect_id and type.
     */
    private static final String COLLECT = Constant.HOST + "/v1/user/collection";
    private static final String VIP_ORDER = Constant.HOST + "/v1/user/vip-order";
    private static final String USER_SHARE_LINK = Constant.HOST + "/v1/user/share/link";
    private static final String USER_SHARE_CONTENT = Constant.HOST + "/v1/user/share";
    private static final String WITH_DRAW_RECORD = Constant.HOST + "/v1/user/share/withdraw";
    /**
     * Target of withdraw, which posts the name, the amount, the code, the account and a fixed
     * method value.
     */
    private static final String WITH_DRAW = Constant.HOST + "/v1/user/transaction/withdraw";
    private static final String USER_BALANCE = Constant.HOST + "/v1/user/transaction/balance";
    private static final String RECOMMEND = Constant.HOST + "/v1/user/shopping-cart/recommend";
    private static final String SHARE_ALL_INCOME = Constant.HOST + "/v1/user/share/income";
    private static final String EMS = Constant.HOST + "/v1/user/order/logistic";
    private static final String WITHDRAW_CODE = Constant.HOST + "/v1/user/transaction/code";
    private static final String PUT_USER_TAG = Constant.HOST + "/v1/user/tag";
    private static final String GET_USER_TAG = Constant.HOST + "/v1/common/categories";
    private static final String RETIRE_REASON = Constant.HOST + "/v1/user/aftersale/reasons";
    /**
     * requestRefund posts a new after-sale request here, and getAfterSale sends a GET to the same
     * path to list the requests.
     */
    private static final String REQUEST_REFUND = Constant.HOST + "/v1/user/aftersale";
    private static final String CANCEL_REQUEST = Constant.HOST + "/v1/user/aftersale/cancel";
    private static final String RETIRE_DETAIL = Constant.HOST + "/v1/user/aftersale/info";
    private static final String EMS_LIST = Constant.HOST + "/v1/common/logistic/company";
    private static final String SUBMIT_EMS = Constant.HOST + "/v1/user/aftersale/dispatch";
    private static final String GUESS_STAGE = Constant.HOST + "/v1/user/guess/stage";
    private static final String GUESS_NO = Constant.HOST + "/v1/user/guess/guessno";
    private static final String PERSONAL_DYNAMIC_LIST = Constant.HOST + "/v1/personal/dynamicList";
    private static final String PERSONAL_DYNAMIC_DELETE = Constant.HOST + "/v1/personal/dynamicDelete";
    private static final String PERSONAL_SINGLE_LIST = Constant.HOST + "/v1/personal/mySingle";
    private static final String PERSONAL_SINGLE_DELETE = Constant.HOST + "/v1/personal/mySingleDelete";
    /**
     * Requested by getBaskDetail with a POST carrying id; the reply is parsed as a
     * BaskDetailModel.
     */
    private static final String PERSONAL_SINGLE_EDIT = Constant.HOST + "/v1/personal/mySingleEdit";
    /**
     * The only URL in the class that is called through plain OkHttp rather than OkGo; updateBask
     * posts a JSON body to it.
     */
    private static final String PERSONAL_SINGLE_UPDATE = Constant.HOST + "/v1/personal/mySingleUpdate";
    private static final String PERSONAL_COLLECTION_DYNAMIC_LIST = Constant.HOST + "/v1/personal/collectionList";
    private static final String PERSONAL_COLLECTION_DYNAMIC_DELETE = Constant.HOST + "/v1/personal/collectionDel";
    private static final String PERSONAL_COLLECTION_TOPIC_LIST = Constant.HOST + "/v1/personal/topicList";
    private static final String PERSONAL_COLLECTION_TOPIC_DELETE = Constant.HOST + "/v1/personal/topicDelete";
    private static final String PERSONAL_COLLECTION_ARTICLE_LIST = Constant.HOST + "/v1/personal/articleList";
    private static final String PERSONAL_COLLECTION_ARTICLE_DELETE = Constant.HOST + "/v1/personal/articleDelete";
    private static final String GOLD_MINE = Constant.HOST + "/v1/gold/mine";
    private static final String COUPON_MINE = Constant.HOST + "/v1/user/coupon/mine";
    private static final String CENTER_LIST = Constant.HOST + "/v1/community/centerList";

    /**
     * Status strings whose values are exactly their own names, so a status compared against them
     * has to match in upper case; for example "payed" equals none of them, while "PAYED" equals
     * PAYED.
     */
    public static final String CREATED = "CREATED";
    public static final String PAYED = "PAYED";
    public static final String SHIPPED = "SHIPPED";
    public static final String RECEIVED = "RECEIVED";
    public static final String SHARED = "SHARED";
    public static final String RETURNING = "RETURNING";
    public static final String RETURNED = "RETURNED";
    public static final String CANCELED = "CANCELED";

    /**
     * Posts phone, code and a fixed by=phone as form fields, so this call always asks the server
     * for the phone flavour of LOGIN_URL. The LoginModel from the response goes to
     * callBack.onSuccess, and an error is passed on only if it parsed into a LoginModel.
     */
    public static void registerLogin(String phone, String code, final DataSourceCallBack<LoginModel> callBack) {
        OkGo.<LoginModel>post(LOGIN_URL)
                .params("phone", phone)
                .params("code", code)
                .params("by", "phone")
                .execute(new JsonCallback<LoginModel>() {
                    // Each override calls the JsonCallback method of the same name before telling
                    // the caller, so any handling done in that base class runs first and the
                    // caller sees the response afterwards.
                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        super.onSuccess(response);
                        // The typed body is handed over unchanged; callers receive whatever
                        // LoginModel the OkGo response holds, with no checks made here.
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<LoginModel> response) {
                        // After the base class has run, the body is checked. An error whose body
                        // is null is dropped on this side, so the caller's onError does not run
                        // for it and onFinish is the only callback the caller then gets.
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is passed on separately so a caller can end a loading state in
                        // one place, whether the outcome was reported through onSuccess, through
                        // onError, or not at all because the error had no body.
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts only the phone number to AUTH_CODE and returns a LoginAuthCodeModel. It has the same
     * success, error and finish relays as registerLogin, and it does not store the phone or the
     * reply anywhere.
     */
    public static void acquireCode(String phone, final DataSourceCallBack<LoginAuthCodeModel> callBack) {
        OkGo.<LoginAuthCodeModel>post(AUTH_CODE)
                .params("phone", phone)
                .execute(new JsonCallback<LoginAuthCodeModel>() {
                    @Override
                    public void onSuccess(Response<LoginAuthCodeModel> response) {
                        super.onSuccess(response);
                        // Passes the LoginAuthCodeModel on as is; any countdown or resend limit
                        // has to live in the caller, because nothing here records that a code was
                        // requested.
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<LoginAuthCodeModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Creates an address with a POST of seven fixed fields and an optional aid. Field names follow
     * the parameters except number, which is sent under its own name, and the tag, pid and cid
     * strings, which are sent unchanged.
     */
    public static void addressCreate(String contact, String phone, String address, String number, String tag, String pid, String cid, String aid, final DataSourceCallBack<AddressModel> callBack) {
        // The fields are gathered in an HttpParams first because aid is added conditionally, which
        // a plain chain of params calls could not skip.
        HttpParams params = new HttpParams();
        params.put("contact", contact);
        params.put("phone", phone);
        params.put("address", address);
        params.put("number", number);
        params.put("tag", tag);
        params.put("pid", pid);
        params.put("cid", cid);
        // "-1" acts as a no-value marker. With aid "-1" seven fields are sent, and with aid "305"
        // eight are sent, the last being aid=305. TextUtils.equals counts null as unequal to "-1",
        // so a null aid is still put.
        if (!TextUtils.equals(aid, "-1")) {
            params.put("aid", aid);
        }
        // The assembled HttpParams is attached in one call, so the request carries exactly the
        // keys put above and nothing else.
        OkGo.<AddressModel>post(ADDRESS_URL)
                .params(params)
                .execute(new JsonCallback<AddressModel>() {
                    @Override
                    public void onSuccess(Response<AddressModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<AddressModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Edits an existing address with a PUT on ADDRESS_URL. It sends the same fields as
     * addressCreate plus id, which picks the stored address, and is_default, which carries the
     * boolean flag.
     */
    public static void updateAddress(String id, boolean defaultAddress, String contact, String phone, String address, String number, String tag, String pid, String cid, String aid, final DataSourceCallBack<AddressModel> callBack) {
        HttpParams params = new HttpParams();
        params.put("contact", contact);
        params.put("phone", phone);
        params.put("address", address);
        params.put("number", number);
        params.put("tag", tag);
        params.put("pid", pid);
        params.put("cid", cid);
        // Same marker rule as in addressCreate: the literal "-1" leaves aid out of the update, and
        // any other value, null included, is put.
        if (!TextUtils.equals(aid, "-1")) {
            params.put("aid", aid);
        }
        // id and is_default go in after the optional aid. Passing defaultAddress true marks this
        // entry as the default within the same request, which setAddressDefault otherwise does on
        // its own.
        params.put("id", id);
        params.put("is_default", defaultAddress);
        // The verb here is PUT, while addressCreate posts to the same URL; swapping the two would
        // turn an edit into a new address or the reverse.
        OkGo.<AddressModel>put(ADDRESS_URL)
                .params(params)
                .execute(new JsonCallback<AddressModel>() {
                    @Override
                    public void onSuccess(Response<AddressModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<AddressModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Sends a PUT to ADDRESS_DEFAULT with only the address id and reports a BaseResponse. Any
     * other address that was the default is left for the server to handle; nothing here updates a
     * local list.
     */
    public static void setAddressDefault(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>put(ADDRESS_DEFAULT)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on ADDRESS_URL with no parameters, so the server decides whose addresses to return;
     * the AddressListModel goes to the caller unchanged.
     */
    public static void getAddressList(final DataSourceCallBack<AddressListModel> callBack) {
        OkGo.<AddressListModel>get(ADDRESS_URL)
                .execute(new JsonCallback<AddressListModel>() {
                    @Override
                    public void onSuccess(Response<AddressListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<AddressListModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Removes an address with an HTTP DELETE that carries id, the same key that setAddressDefault
     * and updateAddress use for an address.
     */
    public static void deleteAddress(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(ADDRESS_URL)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts feedback text, and the phone number under the key mobile when one is given. Content is
     * always put, even when it is empty or null.
     */
    public static void feedback(String content, String phone, final DataSourceCallBack<BaseResponse> callBack) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        // TextUtils.isEmpty is true for both null and "", so in either case the mobile field is
        // left out and only content is posted.
        if (!TextUtils.isEmpty(phone)) {
            params.put("mobile", phone);
        }
        OkGo.<BaseResponse>post(FEED_BACK)
                .params(params)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Follows a user with a POST of followed_id to FOLLOW; unFollow sends the same key with
     * DELETE, so the two differ only in verb.
     */
    public static void follow(String followedId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(FOLLOW)
                .params("followed_id", followedId)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * The undo of follow: the same URL and the same followed_id key, but with the DELETE verb.
     */
    public static void unFollow(String followedId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(FOLLOW)
                .params("followed_id", followedId)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches another user's profile by id with a GET, into the same UserInfoModel type that
     * getUserInfo fills for the current user.
     */
    public static void getOtherUserInfo(String id, final DataSourceCallBack<UserInfoModel> callBack) {
        OkGo.<UserInfoModel>get(USER_OTHER_INFO)
                .params("id", id)
                .execute(new JsonCallback<UserInfoModel>() {
                    @Override
                    public void onSuccess(Response<UserInfoModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<UserInfoModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * The argument named type is sent under the key id, so the value a caller passes here takes
     * the same place that getShareContent fills with its id.
     */
    public static void getShareLink(String type, final DataSourceCallBack<ShareLinkModel> callBack) {
        OkGo.<ShareLinkModel>get(OTHER_SHARE_LINK)
                .params("id", type)
                .execute(new JsonCallback<ShareLinkModel>() {
                    @Override
                    public void onSuccess(Response<ShareLinkModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<ShareLinkModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches share content for the given id from OTHER_SHARE_CONTENT; getUserShareContent reads
     * the current user's content from a separate path without an id.
     */
    public static void getShareContent(String id, final DataSourceCallBack<ShareContentModel> callBack) {
        OkGo.<ShareContentModel>get(OTHER_SHARE_CONTENT)
                .params("id", id)
                .execute(new JsonCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(Response<ShareContentModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<ShareContentModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on USER_INFO with no parameters; the server decides which user is meant, and the reply
     * type matches getOtherUserInfo.
     */
    public static void getUserInfo(final DataSourceCallBack<UserInfoModel> callBack) {
        OkGo.<UserInfoModel>get(USER_INFO)
                .execute(new JsonCallback<UserInfoModel>() {
                    @Override
                    public void onSuccess(Response<UserInfoModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<UserInfoModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Sends all five profile fields on every call with a PUT, renamed on the way: nickName goes as
     * nickname, intro as motto and sex as gender. A caller that changes one field therefore has to
     * pass the current values of the other four.
     */
    public static void updateUserInfo(String avatar, String birthday, String nickName, String intro, String sex, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>put(USER_INFO)
                .params("avatar", avatar)
                .params("birthday", birthday)
                .params("nickname", nickName)
                .params("motto", intro)
                .params("gender", sex)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Lists followers with a GET on FANS; getFollow lists followed users through FOLLOW into the
     * same model type, so a screen can show either list with the same binding.
     */
    public static void getFans(final DataSourceCallBack<FollowOrFansModel> callBack) {
        OkGo.<FollowOrFansModel>get(FANS)
                .execute(new JsonCallback<FollowOrFansModel>() {
                    @Override
                    public void onSuccess(Response<FollowOrFansModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<FollowOrFansModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on FOLLOW with no parameters. The same URL performs a follow with POST and an unfollow
     * with DELETE, so the verb here is what makes the call a read.
     */
    public static void getFollow(final DataSourceCallBack<FollowOrFansModel> callBack) {
        OkGo.<FollowOrFansModel>get(FOLLOW)
                .execute(new JsonCallback<FollowOrFansModel>() {
                    @Override
                    public void onSuccess(Response<FollowOrFansModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<FollowOrFansModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * callBack comes first because a varargs parameter has to be the last one. Each type string
     * becomes one repeated type[] entry. Calling it with no types sends no type[] at all, and a
     * null array throws a NullPointerException in the loop before any request is made.
     */
    public static void getCollectItems(final DataSourceCallBack<CollectListModel> callBack, String... types) {
        HttpParams params = new HttpParams();
        for (String temp : types) {
            // In OkGo's HttpParams, the false third argument appends instead of replacing, so
            // types "A" and "B" produce type[]=A and type[]=B. With replacement, only B would be
            // left.
            params.put("type[]", temp, false);
        }
        OkGo.<CollectListModel>get(COLLECT)
                .params(params)
                .execute(new JsonCallback<CollectListModel>() {
                    @Override
                    public void onSuccess(Response<CollectListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<CollectListModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Removes one collected item with a DELETE on COLLECT, identified by collect_id together with
     * its type, since the same collection endpoint holds items of several types.
     */
    public static void cancelCollect(String collectId, String type, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>delete(COLLECT)
                .params("collect_id", collectId)
                .params("type", type)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts the chosen type to VIP_ORDER and returns a VipOrderModel; the type string is passed
     * through without any check.
     */
    public static void vipOrder(String type, final DataSourceCallBack<VipOrderModel> callBack) {
        OkGo.<VipOrderModel>post(VIP_ORDER)
                .params("type", type)
                .execute(new JsonCallback<VipOrderModel>() {
                    @Override
                    public void onSuccess(Response<VipOrderModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<VipOrderModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Reads the current user's share link with no parameters, while getShareLink needs an id sent
     * to a separate path; both fill ShareLinkModel.
     */
    public static void getUserShareLink(final DataSourceCallBack<ShareLinkModel> callBack) {
        OkGo.<ShareLinkModel>get(USER_SHARE_LINK)
                .execute(new JsonCallback<ShareLinkModel>() {
                    @Override
                    public void onSuccess(Response<ShareLinkModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<ShareLinkModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * The current user's share content, with no id; it fills the same ShareContentModel type as
     * getShareContent.
     */
    public static void getUserShareContent(final DataSourceCallBack<ShareContentModel> callBack) {
        OkGo.<ShareContentModel>get(USER_SHARE_CONTENT)
                .execute(new JsonCallback<ShareContentModel>() {
                    @Override
                    public void onSuccess(Response<ShareContentModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<ShareContentModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on WITH_DRAW_RECORD with no parameters, parsed into a WithDrawModel.
     */
    public static void getWithDrawRecord(final DataSourceCallBack<WithDrawModel> callBack) {
        OkGo.<WithDrawModel>get(WITH_DRAW_RECORD)
                .execute(new JsonCallback<WithDrawModel>() {
                    @Override
                    public void onSuccess(Response<WithDrawModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<WithDrawModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts a withdrawal. money goes under the key amount, and name, code and account keep their
     * names. A fixed method value is added on every call, so the caller has no way to choose
     * another payout method through this method.
     */
    public static void withdraw(String name, String money, String code, String account, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(WITH_DRAW)
                .params("name", name)
                .params("amount", money)
                .params("code", code)
                .params("method", "ALIPAY")
                .params("account", account)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Reads the balance with a GET and no parameters, into a BalanceModel.
     */
    public static void getBalance(final DataSourceCallBack<BalanceModel> callBack) {
        OkGo.<BalanceModel>get(USER_BALANCE)
                .execute(new JsonCallback<BalanceModel>() {
                    @Override
                    public void onSuccess(Response<BalanceModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BalanceModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on the shopping-cart recommendation path with no parameters, parsed into a
     * RecommendModel.
     */
    public static void getRecommend(final DataSourceCallBack<RecommendModel> callBack) {
        OkGo.<RecommendModel>get(RECOMMEND)
                .execute(new JsonCallback<RecommendModel>() {
                    @Override
                    public void onSuccess(Response<RecommendModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<RecommendModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on SHARE_ALL_INCOME with no parameters, returning a ShareIncomeModel.
     */
    public static void getShareIncome(final DataSourceCallBack<ShareIncomeModel> callBack) {
        OkGo.<ShareIncomeModel>get(SHARE_ALL_INCOME)
                .execute(new JsonCallback<ShareIncomeModel>() {
                    @Override
                    public void onSuccess(Response<ShareIncomeModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<ShareIncomeModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Looks up tracking for one order with a GET; orderNumber is sent under the key order_no.
     */
    public static void getEms(String orderNumber, final DataSourceCallBack<EmsDetailModel> callBack) {
        OkGo.<EmsDetailModel>get(EMS)
                .params("order_no", orderNumber)
                .execute(new JsonCallback<EmsDetailModel>() {
                    @Override
                    public void onSuccess(Response<EmsDetailModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<EmsDetailModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on WITHDRAW_CODE with no parameters, returning a WithDrawCodeModel; the code it
     * triggers is not kept here, so the caller has to pass it to withdraw itself.
     */
    public static void getWithDrawCode(final DataSourceCallBack<WithDrawCodeModel> callBack) {
        OkGo.<WithDrawCodeModel>get(WITHDRAW_CODE)
                .execute(new JsonCallback<WithDrawCodeModel>() {
                    @Override
                    public void onSuccess(Response<WithDrawCodeModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<WithDrawCodeModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Replaces or sets the user's tags with a PUT, one tags[] entry for each list element. An
     * empty list sends no tags[] field, and a null list throws in the loop before the request is
     * built.
     */
    public static void putUserTag(List<String> tags, final DataSourceCallBack<UserTagModel> callBack) {
        HttpParams params = new HttpParams();
        for (String temp : tags) {
            // The false argument appends every tag under the same key, so ["a","b"] becomes
            // tags[]=a and tags[]=b instead of only the last one.
            params.put("tags[]", temp, false);
        }
        OkGo.<UserTagModel>put(PUT_USER_TAG)
                .params(params)
                .execute(new JsonCallback<UserTagModel>() {
                    @Override
                    public void onSuccess(Response<UserTagModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<UserTagModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches the list of after-sale reasons, whose values are meant to be passed as the reason
     * argument of requestRefund.
     */
    public static void getRetireReason(final DataSourceCallBack<RetireReasonModel> callBack) {
        OkGo.<RetireReasonModel>get(RETIRE_REASON)
                .execute(new JsonCallback<RetireReasonModel>() {
                    @Override
                    public void onSuccess(Response<RetireReasonModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<RetireReasonModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts an after-sale request. callBack sits before images, unlike most methods here. message
     * becomes the optional note field, and each image is sent by its hashName, so the images have
     * to be uploaded and named before this call.
     */
    public static void requestRefund(String orderNumber, String reason, String money, String message, String type, final DataSourceCallBack<BaseResponse> callBack, List<LocalMedia> images) {
        HttpParams params = new HttpParams();
        params.put("order_goods_id", orderNumber);//商品订单号
        params.put("reason", reason);//退款原因
        params.put("refund_amount", money);//退款金额
        // An empty or null message leaves note out entirely, so the server sees no note field at
        // all rather than an empty one.
        if (!TextUtils.isEmpty(message)) {
            params.put("note", message);
        }
        params.put("type", type);//退款类型
        // The null check lets callers pass null when there are no images. A list of size zero also
        // sends nothing, and each element adds one images[] entry.
        if (images != null && images.size() > 0) {
            for (LocalMedia media : images) {
                // Only the hashName of each LocalMedia is sent, with no file data, and the false
                // flag keeps every entry instead of replacing earlier ones.
                params.put("images[]", media.hashName, false);
            }
        }
        OkGo.<BaseResponse>post(REQUEST_REFUND)
                .params(params)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Cancels an after-sale request with a POST to CANCEL_REQUEST, identified by aftersale_no.
     */
    public static void cancelRequestRefund(String afterSaleNumber, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(CANCEL_REQUEST)
                .params("aftersale_no", afterSaleNumber)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on REQUEST_REFUND, the same path requestRefund posts to, so here the verb alone makes
     * the call a listing.
     */
    public static void getAfterSale(final DataSourceCallBack<AfterSaleListModel> callBack) {
        OkGo.<AfterSaleListModel>get(REQUEST_REFUND)
                .execute(new JsonCallback<AfterSaleListModel>() {
                    @Override
                    public void onSuccess(Response<AfterSaleListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<AfterSaleListModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches one after-sale record by aftersale_no, the same key that cancelRequestRefund and
     * submitEms use.
     */
    public static void getRetireDetail(String afterSaleNumber, final DataSourceCallBack<AfterSaleDetailModel> callBack) {
        OkGo.<AfterSaleDetailModel>get(RETIRE_DETAIL)
                .params("aftersale_no", afterSaleNumber)
                .execute(new JsonCallback<AfterSaleDetailModel>() {
                    @Override
                    public void onSuccess(Response<AfterSaleDetailModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<AfterSaleDetailModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on EMS_LIST with no parameters. Its entries are meant to supply the company id that
     * submitEms sends as company_id.
     */
    public static void getEmsList(final DataSourceCallBack<EmsListModel> callBack) {
        OkGo.<EmsListModel>get(EMS_LIST)
                .execute(new JsonCallback<EmsListModel>() {
                    @Override
                    public void onSuccess(Response<EmsListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<EmsListModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Posts return shipping details. emsNumber goes as logistic_no, fromId as company_id and
     * address as shipping_address, all tied to the after-sale request given by afterSaleNumber.
     */
    public static void submitEms(String afterSaleNumber, String emsNumber, String fromId, String address, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(SUBMIT_EMS)
                .params("aftersale_no", afterSaleNumber)
                .params("logistic_no", emsNumber)
                .params("company_id", fromId)
                .params("shipping_address", address)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * A GET on GUESS_STAGE with no parameters, returning a GuessStateModel.
     */
    public static void getGuessState(final DataSourceCallBack<GuessStateModel> callBack) {
        OkGo.<GuessStateModel>get(GUESS_STAGE)
                .execute(new JsonCallback<GuessStateModel>() {
                    @Override
                    public void onSuccess(Response<GuessStateModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<GuessStateModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Sends the two int ids as query values stage_id and goods_id; the numbers are passed through
     * without any range check.
     */
    public static void getGuessNo(int stageId, int goodsId, final DataSourceCallBack<GuessNoModel> callBack) {
        OkGo.<GuessNoModel>get(GUESS_NO)
                .params("stage_id", stageId)
                .params("goods_id", goodsId)
                .execute(new JsonCallback<GuessNoModel>() {
                    @Override
                    public void onSuccess(Response<GuessNoModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<GuessNoModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches one page of the user's dynamics. Unlike the other paged lists in this class, it uses
     * POST, with the page as a form field.
     */
    public static void getPersonalDynamicList(int page, final DataSourceCallBack<PersonalDynamicModel> callBack) {
        OkGo.<PersonalDynamicModel>post(PERSONAL_DYNAMIC_LIST)
                .params("page", page)
                .execute(new JsonCallback<PersonalDynamicModel>() {
                    @Override
                    public void onSuccess(Response<PersonalDynamicModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PersonalDynamicModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Deletes a dynamic with a POST carrying id. The delete is a POST here, not an HTTP DELETE, so
     * the path alone names the action.
     */
    public static void deletePersonalDynamic(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(PERSONAL_DYNAMIC_DELETE)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Pages through the user's singles with a GET, sending page as a query value.
     */
    public static void getPersonalSingleList(int page, final DataSourceCallBack<PersonalSingleModel> callBack) {
        OkGo.<PersonalSingleModel>get(PERSONAL_SINGLE_LIST)
                .params("page", page)
                .execute(new JsonCallback<PersonalSingleModel>() {
                    @Override
                    public void onSuccess(Response<PersonalSingleModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PersonalSingleModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Deletes a single with a POST of id to its own delete path.
     */
    public static void deletePersonalSingle(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(PERSONAL_SINGLE_DELETE)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Pages through collected dynamics with a GET; deletePersonalDynamicCollection removes entries
     * from this list by id.
     */
    public static void getPersonalDynamicCollectionList(int page, final DataSourceCallBack<PersonalDynamicCollectionModel> callBack) {
        OkGo.<PersonalDynamicCollectionModel>get(PERSONAL_COLLECTION_DYNAMIC_LIST)
                .params("page", page)
                .execute(new JsonCallback<PersonalDynamicCollectionModel>() {
                    @Override
                    public void onSuccess(Response<PersonalDynamicCollectionModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PersonalDynamicCollectionModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Removes a collected dynamic with a POST of id, separate from cancelCollect, which uses the
     * older collection endpoint and HTTP DELETE.
     */
    public static void deletePersonalDynamicCollection(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(PERSONAL_COLLECTION_DYNAMIC_DELETE)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Pages through collected topics with a GET on PERSONAL_COLLECTION_TOPIC_LIST.
     */
    public static void getPersonalTopicCollectionList(int page, final DataSourceCallBack<PersonalTopicModel> callBack) {
        OkGo.<PersonalTopicModel>get(PERSONAL_COLLECTION_TOPIC_LIST)
                .params("page", page)
                .execute(new JsonCallback<PersonalTopicModel>() {
                    @Override
                    public void onSuccess(Response<PersonalTopicModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PersonalTopicModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Removes a collected topic with a POST of id.
     */
    public static void deletePersonalTopicCollection(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(PERSONAL_COLLECTION_TOPIC_DELETE)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Pages through collected articles, filtered by a type string sent next to page.
     */
    public static void getPersonalArticleCollectionList(int page, String type, final DataSourceCallBack<PersonalArticleModel> callBack) {
        OkGo.<PersonalArticleModel>get(PERSONAL_COLLECTION_ARTICLE_LIST)
                .params("page", page)
                .params("type", type)
                .execute(new JsonCallback<PersonalArticleModel>() {
                    @Override
                    public void onSuccess(Response<PersonalArticleModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PersonalArticleModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Removes a collected article with a POST of id; no type is needed even though the list call
     * takes one.
     */
    public static void deletePersonalArticleCollection(String id, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(PERSONAL_COLLECTION_ARTICLE_DELETE)
                .params("id", id)
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Fetches one page of the user's gold records with a POST, sending page as a form field.
     */
    public static void getMineGold(int page, final DataSourceCallBack<GoldModel> callBack) {
        OkGo.<GoldModel>post(GOLD_MINE)
                .params("page", page)
                .execute(new JsonCallback<GoldModel>() {
                    @Override
                    public void onSuccess(Response<GoldModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<GoldModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * The int argument named type is sent as flag; its values are passed through unchecked and
     * their meaning is left to the server.
     */
    public static void getMyDiscount(int type, final DataSourceCallBack<MyDiscountModel> callBack) {
        OkGo.<MyDiscountModel>post(COUPON_MINE)
                .params("flag", type)
                .execute(new JsonCallback<MyDiscountModel>() {
                    @Override
                    public void onSuccess(Response<MyDiscountModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<MyDiscountModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * 获得社区列表
     */
    public static void getCenterList(String id, int page, final DataSourceCallBack<CenterListModel> callBack) {
        // Sends both the id and the page as query values on a GET, returning a CenterListModel.
        OkGo.<CenterListModel>get(CENTER_LIST)
                .params("id", id)
                .params("page", page)
                .execute(new JsonCallback<CenterListModel>() {
                    @Override
                    public void onSuccess(Response<CenterListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<CenterListModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Despite its name, it calls the single edit path with a POST of id, and the reply is read as
     * a BaskDetailModel. Its fields are what updateBask later sends back.
     */
    public static void getBaskDetail(String id, final DataSourceCallBack<BaskDetailModel> callBack) {
        OkGo.<BaskDetailModel>post(PERSONAL_SINGLE_EDIT)
                .params("id", id)
                .execute(new JsonCallback<BaskDetailModel>() {
                    @Override
                    public void onSuccess(Response<BaskDetailModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<BaskDetailModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * Sends the whole edited post as one JSON body instead of form fields. images must not be
     * null, because the loop below reads it directly. Each video is opened with
     * MediaMetadataRetriever on the calling thread before the request is queued, so this call can
     * block while it runs.
     */
    public static void updateBask(String id, String title, String content, List<LocalMedia> images, final DataSourceCallBack<BaseResponse> callBack) {
        // OkGo's JSON media type constant is reused for a plain OkHttp RequestBody; only the
        // constant comes from OkGo, not the request handling.
        MediaType JSON = HttpParams.MEDIA_TYPE_JSON;

        // id, title and content are copied as given; the server uses id to know which post to
        // replace.
        ReleaseJson json = new ReleaseJson();
        json.id = id;
        json.title = title;
        json.content = content;
        // The media list is rebuilt from images on every call. With an empty images list, an empty
        // list is sent.
        List<ReleaseJson.Media> medias = new ArrayList<>();
        for (LocalMedia media : images) {
            ReleaseJson.Media mediaJson = new ReleaseJson.Media();
            // A pictureToVideo result of 1 is treated as an image, and its width and height are
            // taken straight from the LocalMedia. Any other result goes down the video branch.
            if (PictureMimeType.pictureToVideo(media.getPictureType()) == 1) {
                mediaJson.type = "IMG";
                mediaJson.height = media.getHeight();
                mediaJson.width = media.getWidth();
            } else {
                // Videos need a probe because the size stored in LocalMedia may not match the
                // orientation the clip plays in.
                mediaJson.type = "VIDEO";
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
                // rotation is assigned only inside the try. If setDataSource or Integer.valueOf
                // throws, the exception leaves updateBask after release, and no request is sent.
                int rotation;
                try {
                    // Reads the file at the local path, so the path has to point to a readable
                    // file at this moment, not just to an uploaded name.
                    retriever.setDataSource(media.getPath());
                    // The rotation tag decides whether the stored frame size has to be swapped to
                    // match the orientation the clip plays in. A missing tag counts as 0.
                    String rotationTag = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    rotation = rotationTag == null ? 0 : Integer.valueOf(rotationTag);
                } finally {
                    try {
                        // release runs in finally so the retriever is freed on every path. Any
                        // exception from release is swallowed so it cannot hide the outcome of the
                        // probe.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // 调整视频宽高(旋转了90度或者270度)
                if (rotation == 90 || rotation == 270) {
                    // For a 1920 by 1080 clip with rotation 90, height becomes 1920 and width
                    // becomes 1080, giving a portrait size. Rotations of 0 or 180 keep 1080 high
                    // and 1920 wide.
                    mediaJson.height = media.getWidth();
                    mediaJson.width = media.getHeight();
                } else {
                    mediaJson.height = media.getHeight();
                    mediaJson.width = media.getWidth();
                }
            }
            // Both images and videos are referred to by hashName, the same upload name
            // requestRefund sends, so the media must already be uploaded.
            mediaJson.url = media.hashName;
            medias.add(mediaJson);
        }
        // The list is attached only after the loop ends, so a failure while probing a video sends
        // nothing and leaves no half-built request.
        json.list = medias;

        // JsonUtils turns the whole ReleaseJson into the body. The field names of ReleaseJson and
        // its Media class therefore become the JSON keys the server reads.
        RequestBody requestBody = RequestBody.create(JSON, JsonUtils.toJson(json));
        // Built directly with OkHttp, so none of the JsonCallback handling used elsewhere applies.
        // The session token from SharePrefrenceUtils is added under the Constant.TOKEN header
        // name, alongside an explicit JSON Content-Type.
        Request request = new Request.Builder()
                .url(PERSONAL_SINGLE_UPDATE)
                .post(requestBody)
                .addHeader(Constant.TOKEN, SharePrefrenceUtils.getToken())
                .addHeader("Content-Type", "application/json")
                .build();
        // A new OkHttpClient is created for each call. OkHttp runs these callbacks on a background
        // thread, so a caller that updates views from callBack has to move to the main thread
        // itself.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is reported as onError(null). This and an error status in
                // onResponse are the only places in the class where onError receives null, so
                // callers of updateBask must accept a null model.
                callBack.onError(null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A successful HTTP status is reported as onSuccess(null) and any other status as
                // onError(null), and the body is never parsed. Neither path here calls
                // callBack.onFinish.
                try {
                    // isSuccessful is true for any 2xx status, so a 204 and a 200 are both
                    // reported as onSuccess.
                    if (response.isSuccessful()) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onError(null);
                    }
                } finally {
                    // close runs in finally so the response is released even if the caller's
                    // callback throws.
                    response.close();
                }
            }
        });
    }
}
