package org.norveto.norveto.network;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.norveto.norveto.base.Constant;
import org.norveto.norveto.utils.SharePrefrenceUtils;

/**
 * Sends the login token with every request and parses the body with Gson into T, read from the
 * anonymous subclass ({@code new JsonCallback<ShopCartModel>(){}}). Error replies are parsed the
 * same way, so onError sees the server's message when the body is JSON.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        request.headers(Constant.TOKEN, SharePrefrenceUtils.getToken());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }
}
