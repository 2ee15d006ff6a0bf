/*
 * Static helpers that call the backend's community, personal and gold endpoints and pass the
 * results to a DataSourceCallBack. Most methods post form fields through OkGo with a JsonCallback,
 * which parses the reply into a BaseResponse subclass and forwards the parsed body. addComment and
 * updateDynamic instead serialize a ReleaseDynamicJson as the request body and send it with a
 * fresh OkHttpClient, reporting only success or failure with a null payload. getImageInfo starts
 * its own thread, fetches image metadata with HttpURLConnection and reports through a
 * JsonCallback. No state is kept between calls, and each method returns at once, with results
 * arriving later on the callback.
 */
package org.norveto.norveto.theme.datasource;

import android.util.Log;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.BaseResponse;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.network.JsonCallback;
import org.norveto.norveto.theme.model.DynamicModel;
import org.norveto.norveto.theme.model.GiveSelectModel;
import org.norveto.norveto.theme.model.ImageInfo;
import org.norveto.norveto.theme.model.LabelListModel;
import org.norveto.norveto.theme.model.LabelModel;
import org.norveto.norveto.theme.model.ReleaseDynamicJson;
import org.norveto.norveto.theme.model.UploadModel;
import org.norveto.norveto.utils.JsonUtils;
import org.norveto.norveto.utils.SharePrefrenceUtils;

public class ThemeDataSource {

    /**
     * Endpoint URLs, each built once at class load by appending a path to Constant.HOST.
     */
    private final static String COMMENT_ADD = Constant.HOST + "/v1/community/commentAdd";
    private final static String LABEL = Constant.HOST + "/v1/community/label";
    private final static String UPLOAD = Constant.HOST + "/v1/common/upload";
    private final static String LABEL_LIST = Constant.HOST + "/v1/community/labelList";
    private final static String DYNAMIC_EDIT = Constant.HOST + "/v1/personal/dynamicEdit";
    private final static String DYNAMIC_UPDATE = Constant.HOST + "/v1/personal/dynamicUpdate";
    private final static String GIVE_SELECT = Constant.HOST + "/v1/gold/give/select";
    private final static String GIVE_GOLD = Constant.HOST + "/v1/gold/give";

    /**
     * Posts the label id as a form field, and JsonCallback parses the reply into a LabelModel.
     */
    public static void getLabel(String id, final DataSourceCallBack<LabelModel> callBack) {
        OkGo.<LabelModel>post(LABEL)
                .params("id", id)
                .execute(new JsonCallback<LabelModel>() {
                    @Override
                    public void onSuccess(Response<LabelModel> response) {
                        super.onSuccess(response);
                        // response.body() is the parsed LabelModel, handed to the caller
                        // unchanged.
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<LabelModel> response) {
                        super.onError(response);
                        // A failed request with no parsed body, such as a network error, is not
                        // forwarded, so the caller's onError does not run in that case and only
                        // onFinish tells it the request ended.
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
     * Sends a new post as JSON: the text, topic, label, type and cover image, plus the hashName of
     * each picked LocalMedia.
     */
    public static void addComment(String content, final List<LocalMedia> urlList, String topicId, int type, String labelId, String videoImg, final DataSourceCallBack<BaseResponse> callBack) {

        MediaType mediaType = HttpParams.MEDIA_TYPE_JSON;

        ReleaseDynamicJson releaseDynamicJson = new ReleaseDynamicJson();
        releaseDynamicJson.content = content;

        releaseDynamicJson.topicId = topicId;
        releaseDynamicJson.type = type;
        releaseDynamicJson.labelId = labelId;

        releaseDynamicJson.videoImg = videoImg;

        List<String> imgUrlList = new ArrayList<>();

        // urlList must not be null, and an empty list yields an empty img_voide array. Order is
        // kept, so media with hashNames a and b produce ["a", "b"].
        for (LocalMedia localMedia : urlList) {
            imgUrlList.add(localMedia.hashName);
        }
        releaseDynamicJson.urlList = imgUrlList;

        // The JSON text is sent as the raw request body, not as form fields as in the OkGo calls.
        RequestBody requestBody = RequestBody.create(mediaType, JsonUtils.toJson(releaseDynamicJson));
        // The token is read from shared preferences at call time and sent under the header name
        // held in Constant.TOKEN.
        Request request = new Request.Builder()
                .url(COMMENT_ADD)
                .post(requestBody)
                .addHeader(Constant.TOKEN, SharePrefrenceUtils.getToken())
                .addHeader("Content-Type", "application/json")
                .build();
        // A new client is built for each call, so it shares no settings, interceptors or
        // connection pool with OkGo.
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        // enqueue runs the request off the calling thread and invokes these callbacks on an OkHttp
        // worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure reports onError with null, so the caller cannot tell it apart
                // from an HTTP error status; onFinish is never called anywhere in addComment.
                callBack.onError(null);

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {

                // A 2xx response is reported as success and any other status as an error; the
                // body is not read.
                try {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onError(null);
                    }
                } finally {
                    // Closing the body in finally releases the connection even if a callback
                    // throws.
                    response.body().close();
                }
            }
        });

    }

    /**
     * Uploads one file as a multipart form part named file, and the reply is parsed into an
     * UploadModel.
     */
    public static void upLoad(File file, final DataSourceCallBack<UploadModel> callBack) {

        OkGo.<UploadModel>post(UPLOAD)
                .isMultipart(true)
                .params("file", file)
                .execute(new JsonCallback<UploadModel>() {
                    @Override
                    public void onSuccess(Response<UploadModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<UploadModel> response) {
                        super.onError(response);
                        // As in getLabel, an error without a parsed body is dropped before it
                        // reaches the caller.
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
     * Posts with no parameters and returns the label list parsed into a LabelListModel.
     */
    public static void getLabelList(final DataSourceCallBack<LabelListModel> callBack) {
        OkGo.<LabelListModel>post(LABEL_LIST)
                .execute(new JsonCallback<LabelListModel>() {
                    @Override
                    public void onSuccess(Response<LabelListModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<LabelListModel> response) {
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
     * Posts the post id and parses the reply into a DynamicModel.
     */
    public static void dynamicEdit(String id, final DataSourceCallBack<DynamicModel> callBack) {
        OkGo.<DynamicModel>post(DYNAMIC_EDIT)
                .params("id", id)
                .execute(new JsonCallback<DynamicModel>() {
                    @Override
                    public void onSuccess(Response<DynamicModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<DynamicModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    // onFinish is not passed on here, so callers of dynamicEdit get only
                    // onSuccess, or onError when a body exists.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Sends the same JSON request as addComment, but to the update endpoint. It sets id and leaves
     * topicId and labelId unset.
     */
    public static void updateDynamic(String id, String content, final List<LocalMedia> urlList, String videoImg, int type, final DataSourceCallBack<BaseResponse> callBack) {
        MediaType mediaType = HttpParams.MEDIA_TYPE_JSON;

        ReleaseDynamicJson releaseDynamicJson = new ReleaseDynamicJson();
        releaseDynamicJson.id = id;
        releaseDynamicJson.content = content;
        releaseDynamicJson.type = type;
        releaseDynamicJson.videoImg = videoImg;

        List<String> imgUrlList = new ArrayList<>();

        for (LocalMedia localMedia : urlList) {
            imgUrlList.add(localMedia.hashName);
        }
        releaseDynamicJson.urlList = imgUrlList;

        RequestBody requestBody = RequestBody.create(mediaType, JsonUtils.toJson(releaseDynamicJson));
        Request request = new Request.Builder()
                .url(DYNAMIC_UPDATE)
                .post(requestBody)
                .addHeader(Constant.TOKEN, SharePrefrenceUtils.getToken())
                .addHeader("Content-Type", "application/json")
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                callBack.onError(null);

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // string() reads the whole body and closes it, so the body needs no separate
                // close. Any second read of the body would fail.
                Log.i("test", "response=" + response.code() + response.body().string());
                if (response.isSuccessful()) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onError(null);
                }
            }
        });
    }

    /**
     * Posts with no parameters, and the reply fills a GiveSelectModel with the gold string and
     * three reward values. onFinish is not forwarded.
     */
    public static void giveSelect(final DataSourceCallBack<GiveSelectModel> callBack) {
        OkGo.<GiveSelectModel>post(GIVE_SELECT)
                .execute(new JsonCallback<GiveSelectModel>() {
                    @Override
                    public void onSuccess(Response<GiveSelectModel> response) {
                        super.onSuccess(response);
                        callBack.onSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<GiveSelectModel> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            callBack.onError(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }


    /**
     * Posts receiver, reward_id and article_id as form fields. As with giveSelect, onFinish is not
     * forwarded to the caller.
     */
    public static void giveGold(String receiver, String rewardId, String articleId, final DataSourceCallBack<BaseResponse> callBack) {
        OkGo.<BaseResponse>post(GIVE_GOLD)
                .params("receiver", receiver)
                .params("reward_id", rewardId)
                .params("article_id", articleId)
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
                    }
                });

    }



    /**
     * Fetches metadata for an image URL on a new thread. It passes the parsed ImageInfo to
     * jsonCallback.onSuccess, wrapped in a Response built here.
     */
    public static void getImageInfo(final String imageUrl,final JsonCallback<ImageInfo> jsonCallback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                try {
                    // The query string is appended directly, so imageUrl must not already carry
                    // one.
                    URL url = new URL(imageUrl+"?x-oss-process=image/info");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    try {
                    // Five-second connect and read timeouts bound how long this thread can block.
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setReadTimeout(5000);
                    // Only HTTP 200 leads to a callback. Any other status, and any IOException or
                    // MalformedURLException below, ends the thread without calling jsonCallback,
                    // so callers must not wait on it.
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                        // The body is read in 1024-byte chunks and appended until read returns -1
                        // at the end of the stream.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            stringBuffer.append(new String(buffer, 0, length));
                        }
                        } finally {
                            inputStream.close();
                        }
                        Log.i("test", "stringBuffer.toString()=" + stringBuffer.toString());
                        final ImageInfo imageInfo=new Gson().fromJson(stringBuffer.toString(),ImageInfo.class);
                        Response<ImageInfo> imageInfoResponse=new Response<>();
                        imageInfoResponse.setBody(imageInfo);
                        // onSuccess runs on this background thread, not the main thread, and the
                        // Response carries only the body.
                        jsonCallback.onSuccess(imageInfoResponse);
                    }
                    } finally {
                        // disconnect in finally frees the connection whether or not the status was
                        // 200.
                        httpURLConnection.disconnect();
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }



}
