/*
 * A read-only user record parsed from the server's JSON, holding the name and the auth level.
 */
package com.syvezo.user.model;

/**
 * The logged-in user as the server describes it. auth: 0 not verified, 1 verification pending,
 * 2 verified, 3 blacklisted.
 */
public class User {
	private String userName;
	private int auth;

	public String getUserName() {
		return userName;
	}

	public int getAuth() {
		return auth;
	}
}
