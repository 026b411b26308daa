/*
 * Removes one picture from the edit screen when its remove button is clicked. It drops the
 * picture's tag from the activity's picIds, removes the enclosing row from imageContainer and
 * recycles the bitmap.
 */
package com.syvezo.traffic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class RemovePictureClickListener implements View.OnClickListener {
    final TrafficSpillEditActivity activity;
    private final ImageView pictureView;

    RemovePictureClickListener(TrafficSpillEditActivity activity, ImageView pictureView) {
        this.activity = activity;
        this.pictureView = pictureView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's parent LinearLayout is the row holding this picture, so the whole row
        // is removed.
        LinearLayout container = (LinearLayout) v.getParent();
        // The image view's tag is the value kept in picIds for this picture.
        activity.picIds.remove(pictureView.getTag());
        activity.imageContainer.removeView(container);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) pictureView.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // Recycled only after the row is detached, so the view no longer draws it.
        if (bitmap != null)
            bitmap.recycle();
    }
}
