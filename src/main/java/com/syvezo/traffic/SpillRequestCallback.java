/*
 * Adapts an HttpCallback to a ResultCallback: the parsed entity goes to onSuccess and the failure
 * content to onFailure, each with status code 0.
 */
package com.syvezo.traffic;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;

class SpillRequestCallback extends HttpCallback {

    private final ResultCallback callback;

    SpillRequestCallback(Type typeOfT, ResultCallback resultCallback) {
        super(typeOfT);
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object entity) {
        callback.onSuccess(0, entity);
    }

    @Override
    public void onFailure(Throwable e, String content) {
        // The Throwable is not passed on; only the content text reaches the caller.
        callback.onFailure(0, content);
    }
}
