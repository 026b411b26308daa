package com.syvezo.traffic;

import android.app.Activity;
import android.app.ProgressDialog;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Handles the result of one picture upload for spillId.
 */
class SpillPictureUploadCallback implements ResultCallback {

    final TrafficSpillEditActivity activity;
    private final ProgressDialog dialog;
    private final String spillId;

    SpillPictureUploadCallback(TrafficSpillEditActivity activity, ProgressDialog dialog, String spillId) {
        this.activity = activity;
        this.dialog = dialog;
        this.spillId = spillId;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        dialog.dismiss();
        Picture pic = (Picture) response;
        // Records the returned picture id against spillId, then sets RESULT_OK without finishing,
        // so the activity stays open.
        activity.addPicture(spillId, pic.getId());
        AppUtils.showToast(R.string.report_success);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        AppUtils.showToast(errorResponse);
        dialog.dismiss();
    }
}
