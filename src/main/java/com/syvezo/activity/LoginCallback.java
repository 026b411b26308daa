/*
 * Implements ResultCallback with empty bodies, so a login's result code, answer object and error
 * message are all dropped without any effect.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.ResultCallback;

/**
 * Passed to login(). Both results are ignored; run() checks isLoggedIn() afterwards instead.
 */
class LoginCallback implements ResultCallback {
	final InitActivity activity;
	
	LoginCallback(InitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int resultCode, Object result) {
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
	}
}
