/*
 * Wraps a private SharedPreferences file with two string entries. Every call looks the file up
 * again through the application, and each write uses commit, so the values are stored before save
 * or clear returns.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvezo.common.WaybookApp;

/**
 * The user name and password of the last successful login, kept so the next start logs in by
 * itself.
 */
public class CredentialStore {
	private static final CredentialStore instance = new CredentialStore();

	public static CredentialStore getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return WaybookApp.getInstance().getSharedPreferences("credentials", Context.MODE_PRIVATE);
	}

	public String getUsername() {
		return prefs().getString("username", null);
	}

	public String getPassword() {
		return prefs().getString("password", null);
	}

	public boolean hasCredentials() {
		// If either value is missing, there are no credentials.
		return getUsername() != null && getPassword() != null;
	}

	public void save(String username, String password) {
		prefs().edit().putString("username", username).putString("password", password).commit();
	}

	public void clear() {
		prefs().edit().clear().commit();
	}
}
