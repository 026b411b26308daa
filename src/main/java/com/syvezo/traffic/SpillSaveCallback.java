/*
 * Finishes the spill edit activity once saving succeeds, dismissing the progress dialog first. On
 * failure it shows the error text as a toast, dismisses the dialog and leaves the activity open.
 */
package com.syvezo.traffic;

import android.app.ProgressDialog;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

class SpillSaveCallback implements ResultCallback {

    final TrafficSpillEditActivity activity;
    private final ProgressDialog dialog;

    SpillSaveCallback(TrafficSpillEditActivity trafficSpillEditActivity, ProgressDialog progressDialog) {
        this.activity = trafficSpillEditActivity;
        dialog = progressDialog;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        // Dismissed before finish, while the activity still owns the dialog's window.
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        AppUtils.showToast(errorResponse);
        dialog.dismiss();
    }
}
