/*
 * A process-wide holder of the current user, created eagerly as a single instance. login posts the
 * name and password as a JSON body through a blocking HttpClient.execute and parses the answer
 * into the held User. verifyPhone and getAvatarUrl build addresses from the held user's
 * URL-encoded name. logout clears both the user and the stored credentials. The field is volatile
 * because login runs on worker threads while screens read the user on the main thread.
 */
package com.syvezo.user.utils;

import com.syvezo.common.net.http.HttpCallback;
import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CredentialStore;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.model.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the logged-in user. login blocks the calling thread and answers on it; verifyPhone
 * answers on the main thread.
 */
public class UserManager {
	private static final UserManager instance = new UserManager();
	private volatile User user;

	public static UserManager getInstance() {
		return instance;
	}

	private static String url(String path) {
		return HttpClient.buildUrl(AppConfig.getInstance().getServerUrl(), path);
	}

	public void login(String userName, String password, ResultCallback callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("userName", userName);
		body.put("password", password);
		try {
			String answer = HttpClient.execute(url("user/login"), "application/json",
					HttpClient.GSON.toJson(body).getBytes("UTF-8"));
			user = HttpClient.GSON.fromJson(answer, User.class);
			// Any IOException, whether from encoding or from the request, becomes failure code 0
			// with its message and leaves the held user unchanged.
			callback.onSuccess(0, user);
		} catch (IOException e) {
			callback.onFailure(0, e.getMessage());
		}
	}

	public boolean isLoggedIn() {
		return user != null;
	}

	public User getUser() {
		return user;
	}

	public String getAvatarUrl() {
		// Returns null when no one is logged in.
		return user == null ? null : url("user/avatar/" + AppUtils.urlEncode(user.getUserName()));
	}

	/**
	 * Asks the server to verify the phone number for the user; on success the user it answers,
	 * now verified, replaces the held one.
	 */
	public void verifyPhone(String phone, final ResultCallback callback) {
		HttpClient.get(url("user/verify/" + AppUtils.urlEncode(user.getUserName()) + "/" + AppUtils.urlEncode(phone)),
				new HttpCallback(User.class) {
					@Override
					public void onSuccess(Object result) {
						user = (User) result;
						callback.onSuccess(0, result);
					}

					@Override
					public void onFailure(Throwable t, String message) {
						callback.onFailure(0, message);
					}
				});
	}

	/**
	 * Forgets the user and the stored credentials.
	 */
	public void logout() {
		user = null;
		CredentialStore.getInstance().clear();
	}
}
