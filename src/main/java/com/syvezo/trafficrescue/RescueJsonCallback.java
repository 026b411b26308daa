/*
 * Adapts the HTTP callback to ResultCallback: the parsed result or the failure text is passed on
 * with status code 0, so callers here never see the HTTP status.
 */
package com.syvezo.trafficrescue;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;

class RescueJsonCallback extends HttpCallback {
    
    RescueJsonCallback(Type type, ResultCallback callback) {
        super(type);
        this.callback = callback;
    }
    
    
    @Override
    public void onSuccess(Object result) {
        callback.onSuccess(0, result);
    }
    
    
    @Override
    public void onFailure(Throwable t, String content) {
        callback.onFailure(0, content);
    }
    
    
    private final ResultCallback callback;
}
