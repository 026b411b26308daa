package com.syvezo.coach.jiyuan;

import java.lang.reflect.Type;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.utils.ResultCallback;

/**
 * Success and failure both report code 0. Callers tell them apart by payload: the parsed list or
 * the error string.
 */
class CoachTicketCallback extends HttpCallback {

    private final ResultCallback callback;

    CoachTicketCallback(Type _type, ResultCallback _callback) {
        super(_type);
        this.callback = _callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onResult(0, result);
    }

    @Override
    public void onFailure(Throwable table, String error) {
        this.callback.onResult(0, error);
    }

}
