/*
 * Handles the choice made in the photo dialog by starting an activity for result on the activity
 * held by the PickPhotoClickListener. Request code 0 is used for picking an existing image and 1
 * for the camera, so the result handler can tell the two apart.
 */
package com.syvezo.traffic;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class PickPhotoDialogListener implements DialogInterface.OnClickListener {


    final PickPhotoClickListener pickPhotoClickListener;

    PickPhotoDialogListener(PickPhotoClickListener pickPhotoClickListener) {
        this.pickPhotoClickListener = pickPhotoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhotoClickListener.activity.startActivityForResult(intent, 0);
            }
            break;
            case 1: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                // Inserts an empty media-store row first to get a URI for the camera to write
                // into, and keeps it in the activity's imageUri so it is still available when the
                // result returns.
                pickPhotoClickListener.activity.imageUri = pickPhotoClickListener.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // EXTRA_OUTPUT makes the camera app save the full image to that URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pickPhotoClickListener.activity.imageUri);
                pickPhotoClickListener.activity.startActivityForResult(intent, 1);
            }
            break;
        }
    }
}
