/*
 * Receives the outcome of requestVerifyCode's phone verification. Both outcomes dismiss the
 * progress dialog set there. Success then opens TaxiActivity, and failure toasts the returned
 * message.
 */
package com.syvezo.activity;

import android.content.Intent;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.taxi.activity.TaxiActivity;

class TaxiLoginCallback implements ResultCallback {
	final MainActivity activity;
	
	TaxiLoginCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int resultCode, Object result) {
		activity.progressDialog.dismiss();
		activity.startActivity(new Intent(activity, TaxiActivity.class));
	}
	@Override
	public void onFailure(int errCode, String errMessage) {
		AppUtils.showToast(errMessage);
		activity.progressDialog.dismiss();
	}
}
