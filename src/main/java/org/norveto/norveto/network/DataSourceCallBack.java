/*
 * Callback for an asynchronous call: a typed success or error result, plus a completion hook.
 */
package org.norveto.norveto.network;

public interface DataSourceCallBack<T> {
    void onSuccess(T t);
    void onError(T t);
    void onFinish();
}
