package com.syvezo.coach.jiyuan;

import java.lang.reflect.Type;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.utils.ResultCallback;

/**
 * Adapts an HTTP callback to a ResultCallback, reporting code 0 and passing on only the message of
 * a failure.
 */
class CoachTicketCallback extends HttpCallback {

    private final ResultCallback callback;

    CoachTicketCallback(Type type, ResultCallback callback) {
        super(type);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onSuccess(0, result);
    }

    @Override
    public void onFailure(Throwable t, String error) {
        this.callback.onFailure(0, error);
    }

}
