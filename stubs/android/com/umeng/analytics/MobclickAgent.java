// Plain stand-in for Umeng's analytics service, which is not rebuilt for this project: it
// counts nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
