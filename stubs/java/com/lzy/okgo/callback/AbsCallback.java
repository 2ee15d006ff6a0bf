// Stand-in for OkGo 3's AbsCallback: converts every HTTP response and hears the request's stages,
// all on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Called before the OkHttp request is built, so headers added here are sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            Log.w("OkGo", response.getException());
        }
    }

    public void onFinish() {
    }

    /** Called on OkHttp's thread for every HTTP response, whatever its status. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
