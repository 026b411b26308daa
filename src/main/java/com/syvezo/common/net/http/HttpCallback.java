/*
 * The base class for request callbacks. The Type given to the constructor tells Gson what to
 * build, so generic types such as lists need a TypeToken's type.
 */
package com.syvezo.common.net.http;

import java.lang.reflect.Type;

/**
 * Receives one answer of HttpClient on the main thread, parsed as the given type.
 */
public abstract class HttpCallback {
	private final Type type;

	public HttpCallback(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public abstract void onSuccess(Object result);

	public abstract void onFailure(Throwable t, String message);
}
