/*
 * On a click, shows a two-item dialog over the owning activity; PickPhotoDialogListener handles
 * the choice, with item 0 picking from the gallery and item 1 taking a photo.
 */
package com.syvezo.traffic;

import android.app.AlertDialog;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final TrafficSpillEditActivity activity;

    PickPhotoClickListener(TrafficSpillEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setItems(new String[]{"从图库中选择", "拍摄照片"}, new PickPhotoDialogListener(this)).create().show();
    }
}
