// Stand-in for OkGo 3's base Request: url, headers and parameters, executed asynchronously on
// OkHttp's dispatcher with every callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    /**
     * Starts with empty headers and parameters; OkGo 3's Request constructor also copies in the
     * common headers and parameters set on OkGo.
     */
    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** Builds the OkHttp request with the given headers. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** The url with the text parameters appended as a query string. */
    protected HttpUrl urlWithQuery() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build();
    }

    /**
     * onStart, then the call; every HTTP response goes through convertResponse. A 2xx whose
     * conversion succeeds gives onSuccess, anything else onError; onFinish always follows.
     */
    public void execute(final AbsCallback<T> callback) {
        HttpUtils.runOnUiThread(() -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
                request = generateRequest(builder);
            } catch (Throwable e) {
                Response<T> response = new Response<>();
                response.setException(e);
                deliver(callback, response, false);
                return;
            }
            OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Response<T> response = new Response<>();
                    response.setException(e);
                    deliver(callback, response, false);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    Response<T> response = new Response<>();
                    response.setRawResponse(raw);
                    try {
                        response.setBody(callback.convertResponse(raw));
                        // Every HTTP code is converted first and any non-2xx becomes an error
                        // afterwards; OkGo 3 reports 404 and 5xx as errors without converting and
                        // hands other codes to conversion as success.
                        if (!raw.isSuccessful()) {
                            response.setException(new IOException("HTTP " + raw.code() + " " + raw.message()));
                        }
                    } catch (Throwable e) {
                        response.setException(e);
                    } finally {
                        raw.close();
                    }
                    deliver(callback, response, response.getException() == null);
                }
            });
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
