/*
 * Created on the main thread, it handles InitActivity's status codes. The two status codes set the
 * loading text. MSG_COMPLETED opens LoginActivity or MainActivity depending on login state, then
 * finishes the splash so back cannot return to it. Other codes are ignored.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syvezo.user.activity.LoginActivity;

class InitHandler extends Handler {
    static final int MSG_COMPLETED = 1;
	static final int MSG_UPDATING_DATA = 2;
	static final int MSG_LOGINING = 4;
	
	final InitActivity activity;
	
	InitHandler(InitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case MSG_COMPLETED:
			if(!activity.userManager.isLoggedIn()) {
				Intent intent = new Intent(activity.getApplication(), LoginActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity.getApplication(), MainActivity.class);
				activity.startActivity(intent);
			}

			activity.finish();
			break;
		case MSG_UPDATING_DATA:
			activity.titleView.setText(R.string.load_updating_data);
			break;
		case MSG_LOGINING:
			activity.titleView.setText(R.string.load_logining);
			break;
		}
	}
}
