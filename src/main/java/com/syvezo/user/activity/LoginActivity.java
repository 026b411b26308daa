/*
 * The login screen. doLogin reads the fields, shows a modal progress dialog and starts a thread
 * that calls UserManager.login with this activity as the callback. The callback arrives on that
 * worker thread, so both outcomes switch back with runOnUiThread. On success it saves the
 * credentials, opens MainActivity and finishes. On failure it closes the dialog and shows the
 * server's message.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvezo.R;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CredentialStore;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.utils.UserManager;

/**
 * Logs in with a name and password. login blocks, so it runs on a worker thread and its result
 * is brought back to the main thread.
 */
public class LoginActivity extends Activity implements ResultCallback, Runnable {
	private EditText userNameEdit, passwordEdit;
	private String userName, password;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		passwordEdit = (EditText) findViewById(R.id.password);
	}

	public void doLogin(View view) {
		// Only the name is trimmed; the password is sent exactly as typed.
		userName = userNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		// The dialog cannot be cancelled, so the user waits until one of the callbacks dismisses
		// it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.load_logining), false, false);
		new Thread(this).start();
	}

	@Override
	public void run() {
		UserManager.getInstance().login(userName, password, this);
	}

	@Override
	public void onSuccess(int resultCode, Object result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				CredentialStore.getInstance().save(userName, password);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	@Override
	public void onFailure(int errCode, final String errMessage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				AppUtils.showToast(errMessage);
			}
		});
	}
}
