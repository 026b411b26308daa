/*
 * A local binder that returns the service object itself, so a client in the same process calls it
 * directly.
 */
package com.syvezo.common.service;

import android.os.Binder;

/**
 * Hands a bound client the token service itself.
 */
public class TokenBinder extends Binder {
	private final RestTokenService service;

	TokenBinder(RestTokenService service) {
		this.service = service;
	}

	public RestTokenService getService() {
		return service;
	}
}
