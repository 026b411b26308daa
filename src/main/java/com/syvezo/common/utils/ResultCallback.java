/*
 * Implemented by ConfigLoadCallback, LoginCallback and CoachTicketListCallback, and called by
 * AppConfig.loadConfig.
 */
package com.syvezo.common.utils;

/**
 * Result of a request: a code and the parsed answer, or a code and the message to show.
 */
public interface ResultCallback {
	void onSuccess(int resultCode, Object result);

	void onFailure(int errCode, String errMessage);
}
