/*
 * Fetches the user's message boxes and marks messages read through static methods. Each method
 * issues one OkGo request and relays its outcome to a DataSourceCallBack. Every method follows the
 * same order: the JsonCallback base handles each event first, then the caller's onSuccess gets the
 * parsed body. onError is forwarded only when a body was parsed, and onFinish follows either
 * outcome. The methods keep no state, so calls may overlap, and their callbacks arrive in whatever
 * order the requests finish.
 */
package org.norveto.norveto.message;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.Response;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.message.model.MessageModel;
import org.norveto.norveto.message.model.MessageOrderModel;
import org.norveto.norveto.message.model.MessageSystemModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;

/**
 * Static wrappers for the user's message boxes, one paged GET per box. Same callback contract as
 * ShopDataSource.
 */
public class MessageDataSource {
    /**
     * The URLs are fixed when the class is first loaded, so a later change to Constant.HOST would
     * not reach them.
     */
    private static final String COMMENT = Constant.HOST + "/v1/user/message/comment";
    private static final String FAVOR = Constant.HOST + "/v1/user/message/favor";
    private static final String FOLLOW = Constant.HOST + "/v1/user/message/follow";
    private static final String ORDER = Constant.HOST + "/v1/user/message/order";
    private static final String SYSTEM = Constant.HOST + "/v1/user/message/system";
    /**
     * READ is the only endpoint called with PUT; the others are GETs.
     */
    private static final String READ = Constant.HOST + "/v1/user/message/read";

    /**
     * Comments and replies on the user's experiences and articles.
     */
    public static void getMessageComment(int page, final DataSourceCallBack<MessageModel> callBack) {
        // page is sent as given with no bounds check, so 0 or a negative value reaches the server
        // unchanged.
        OkGo.<MessageModel>get(COMMENT).params("page", page).execute(new JsonCallback<MessageModel>() {
            @Override
            public void onSuccess(Response<MessageModel> response) {
                // super runs first so the base JsonCallback handles the response before the caller
                // sees it.
                super.onSuccess(response);
                // The body is passed on as parsed; no null check is made here, unlike in onError.
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MessageModel> response) {
                super.onError(response);
                // A network or parse failure may leave no body. Then the caller gets no onError at
                // all and learns the request ended only through onFinish.
                if (response.body() != null)
                    callBack.onError(response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This is the one callback a caller gets for every request that ends, including
                // failures with no body.
                callBack.onFinish();
            }
        });
    }

    /**
     * Likes and collections of the user's content.
     */
    public static void getMessageFavor(int page, final DataSourceCallBack<MessageModel> callBack) {
        // Same flow as getMessageComment, against the FAVOR box.
        OkGo.<MessageModel>get(FAVOR).params("page", page).execute(new JsonCallback<MessageModel>() {
            @Override
            public void onSuccess(Response<MessageModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MessageModel> response) {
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
     * New followers.
     */
    public static void getMessageFollow(int page, final DataSourceCallBack<MessageModel> callBack) {
        OkGo.<MessageModel>get(FOLLOW).params("page", page).execute(new JsonCallback<MessageModel>() {
            @Override
            public void onSuccess(Response<MessageModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MessageModel> response) {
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
     * Order messages parse into MessageOrderModel rather than MessageModel, so their shape can
     * differ from the comment, favor and follow boxes.
     */
    public static void getMessageOrder(int page, final DataSourceCallBack<MessageOrderModel> callBack) {
        OkGo.<MessageOrderModel>get(ORDER).params("page", page).execute(new JsonCallback<MessageOrderModel>() {
            @Override
            public void onSuccess(Response<MessageOrderModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MessageOrderModel> response) {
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
     * System messages parse into MessageSystemModel; otherwise identical to the other box fetches.
     */
    public static void getMessageSystem(int page, final DataSourceCallBack<MessageSystemModel> callBack) {
        OkGo.<MessageSystemModel>get(SYSTEM).params("page", page).execute(new JsonCallback<MessageSystemModel>() {
            @Override
            public void onSuccess(Response<MessageSystemModel> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<MessageSystemModel> response) {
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
     * Marks one message of any box as read.
     */
    public static void readMessage(String id, final DataSourceCallBack<BaseResponse> callBack) {
        // Sends the id as a PUT parameter; the reply is typed as plain BaseResponse, with no data
        // model of its own.
        OkGo.<BaseResponse>put(READ).params("id", id).execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                super.onSuccess(response);
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                // As in the fetches, a failure with no body skips the caller's onError.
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
