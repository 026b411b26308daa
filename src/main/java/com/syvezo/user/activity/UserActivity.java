/*
 * A profile screen that reads the held user's name in onCreate, so a user must already be logged
 * in when it starts.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.user.utils.UserManager;

/**
 * The user's page. Logging out forgets the user and answers RESULT_OK to the home screen.
 */
public class UserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		((TextView) findViewById(R.id.user_name)).setText(UserManager.getInstance().getUser().getUserName());
	}

	/**
	 * The result carries no Intent, only the result code.
	 */
	public void logout(View view) {
		UserManager.getInstance().logout();
		setResult(RESULT_OK);
		finish();
	}
}
