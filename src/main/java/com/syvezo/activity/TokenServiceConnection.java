/*
 * Hands the bound RestTokenService to InitActivity's volatile tokenService, which run() polls
 * while waiting for a token. On disconnect the field goes back to null, so polling keeps waiting
 * or times out.
 */
package com.syvezo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvezo.common.service.TokenBinder;

class TokenServiceConnection implements ServiceConnection {

	final InitActivity activity;
	
	TokenServiceConnection(InitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		activity.tokenService = ((TokenBinder)service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		activity.tokenService = null;
	}

}
