/*
 * Implements ResultCallback with empty bodies, so AppConfig.loadConfig's outcome, including any
 * error message passed to onFailure, has no effect here.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.ResultCallback;

/**
 * Passed to loadConfig(). Both results are ignored; run() reads the settings afterwards instead.
 */
class ConfigLoadCallback implements ResultCallback {
	final InitActivity activity;

	ConfigLoadCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int resultCode, Object result) {
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
	}
}
