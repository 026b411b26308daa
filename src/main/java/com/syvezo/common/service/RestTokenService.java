/*
 * A started service whose onCreate launches a background thread that polls the server's token
 * endpoint with a blocking GET and keeps the token string from the JSON answer. Bound clients
 * receive a TokenBinder and can call isTokenReady. The volatile fields let the main thread see
 * what the worker thread wrote.
 */
package com.syvezo.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;

import java.util.Map;

/**
 * Fetches the REST token from the server when created, trying again each second until it has
 * one or is destroyed; isTokenReady tells when it has one.
 */
public class RestTokenService extends Service implements Runnable {
	private volatile String token;
	private volatile boolean destroyed;

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(this).start();
	}

	@Override
	public void run() {
		while (token == null && !destroyed) {
			try {
				// The settings may still be loading, so the server address is read on each try.
				String url = HttpClient.buildUrl(AppConfig.getInstance().getServerUrl(), "token");
				// Any failure, including a token value that is not a string failing the cast, goes
				// to the catch below and waits one second.
				token = (String) HttpClient.GSON.fromJson(HttpClient.execute(url, null, null), Map.class).get("token");
			} catch (Exception e) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException stop) {
					return;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// The worker checks this flag only between attempts, so a request already in progress
		// finishes first.
		destroyed = true;
		super.onDestroy();
	}

	public boolean isTokenReady() {
		return token != null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new TokenBinder(this);
	}
}
