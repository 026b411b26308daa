/*
 * Adapts an HttpCallback to a ResultCallback and passes each result or failure message straight
 * through.
 */
package com.syvezo.coach.jiyuan;

import java.lang.reflect.Type;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.utils.ResultCallback;

class QueryResultHandler extends HttpCallback {
    private final ResultCallback listener;

    QueryResultHandler(Type type, ResultCallback listener) {
        super(type);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // Result code 0 is passed for both outcomes, so the listener tells them apart only by
        // which method is called.
        listener.onSuccess(0, result);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        listener.onFailure(0, strMsg);
    }
}
