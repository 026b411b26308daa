// Plain stand-in for Umeng's update service, which is not rebuilt for this project: there is
// never a newer version to offer.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}

	/**
	 * Ignored here; in Umeng it restricts update checks to Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
