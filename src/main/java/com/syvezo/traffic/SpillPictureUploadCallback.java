package com.syvezo.traffic;

import android.app.Activity;
import android.app.ProgressDialog;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Handles the result of uploading the picture file.
 */
class SpillPictureUploadCallback implements ResultCallback {

    final TrafficSpillEditActivity activity;
    private final ProgressDialog dialog;
    private final String file;

    SpillPictureUploadCallback(TrafficSpillEditActivity activity, ProgressDialog dialog, String file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        dialog.dismiss();
        Picture pic = (Picture) response;
        // Shows the file with the returned picture id, then sets RESULT_OK without finishing,
        // so the activity stays open.
        activity.addPicture(file, pic.getId());
        AppUtils.showToast(R.string.report_success);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        AppUtils.showToast(errorResponse);
        dialog.dismiss();
    }
}
