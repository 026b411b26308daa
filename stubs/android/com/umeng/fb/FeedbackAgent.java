// Plain stand-in for Umeng's feedback service, which is not rebuilt for this project: there are
// no replies to sync and no feedback screen to open.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
	}
}
