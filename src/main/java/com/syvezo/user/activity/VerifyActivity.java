/*
 * A single-field screen whose confirm button returns the typed phone number to the caller. The
 * screen itself does no format check.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvezo.R;

/**
 * Asks for the phone number to verify and returns it as the "phone" extra.
 */
public class VerifyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
	}

	public void confirm(View view) {
		// Surrounding spaces are trimmed, and a blank field still returns RESULT_OK.
		String phone = ((EditText) findViewById(R.id.phone)).getText().toString().trim();
		setResult(RESULT_OK, new Intent().putExtra("phone", phone));
		finish();
	}
}
