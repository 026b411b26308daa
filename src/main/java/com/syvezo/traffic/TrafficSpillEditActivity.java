/*
 * Form for posting a spill, made of a title, a content text and pictures. A picked picture comes
 * back through onActivityResult and is resolved to a file path. It is then uploaded through
 * TrafficManager.uploadImage, with a callback that holds this activity, the progress dialog and
 * the path. addPicture records a picture id in picIds and adds a thumbnail row for it. doSubmit
 * checks the two text fields and publishes them together with picIds.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvezo.common.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrafficSpillEditActivity extends Activity {
	private EditText titleEdit, contentEdit;
	Uri imageUri;
	LinearLayout imageContainer;
	/**
	 * Ids of the pictures added so far, in the order addPicture received them; this same list
	 * object is passed to publishSpill.
	 */
	List<Integer> picIds = new ArrayList<Integer>();

	private void uploadPicture(String file) {
		// The dialog can't be cancelled by the user and is handed to the callback along with the
		// path.
		ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.uploading_picture), false, false);
		TrafficManager.uploadImage(file, new SpillPictureUploadCallback(this, progressDialog, file));
	}

	private void publishSpill(String title, String content, List<Integer> picIds) {
		ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.uploading_spill), false, false);
		TrafficManager.publishSpill(title, content, picIds, new SpillSaveCallback(this, progressDialog));
	}

	void addPicture(String file, Integer id) {
		picIds.add(id);
		// Thumbnails are 120 dp square with a 4 dp gap below each row, converted to pixels for
		// this screen.
		int dp120 = AppUtils.dipToPx(this, 120);
		int dp4 = AppUtils.dipToPx(this, 4);
		Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(file), dp120, dp120);
		LinearLayout layout = new LinearLayout(this);
		ImageView img = new ImageView(this);
		ImageButton button = new ImageButton(this);

		layout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, dp4);
		layout.setLayoutParams(params);

		img.setLayoutParams(new ViewGroup.LayoutParams(dp120, dp120));
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img.setImageBitmap(bitmap);
		// The image view carries the picture id as its tag, and the delete button's listener is
		// given this view.
		img.setTag(id);

		button.setImageResource(R.drawable.delete);
		button.setBackgroundDrawable(null);
		button.setOnClickListener(new RemovePictureClickListener(this, img));

		layout.addView(img);
		layout.addView(button);
		imageContainer.addView(layout);
	}

	public void back(View v) {
		onBackPressed();
	}

	public void doSubmit(View view) {
		titleEdit.setError(null);
		contentEdit.setError(null);

		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();

		boolean cancel = false;
		View focusView = null;

		// Both fields are checked, so both can show an error; focus goes to the last failing
		// field, so with both empty it lands on content.
		if (TextUtils.isEmpty(title)) {
			titleEdit.setError(getString(R.string.error_invalid_input));
			focusView = titleEdit;
			cancel = true;
		}
		if (TextUtils.isEmpty(content)) {
			contentEdit.setError(getString(R.string.error_invalid_input));
			focusView = contentEdit;
			cancel = true;
		}
		if (cancel) {
			focusView.requestFocus();
		} else {
			publishSpill(title, content, picIds);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns without touching imageUri.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 0:
			imageUri = data.getData();
			break;
		}

		// resolve the picked image to a file path before uploading it
		String[] proj = { MediaStore.Images.Media.DATA };
		// Expects the uri to resolve to a MediaStore row. A provider that gives no row or no file
		// path for it only gets a toast, and nothing is uploaded.
		Cursor cursor = managedQuery(imageUri, proj, null, null, null);
		// A null cursor maps to -1, so the check below rejects it before the cursor is used.
		int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (columnIndex < 0 || !cursor.moveToFirst() || cursor.isNull(columnIndex)) {
			AppUtils.showToast(R.string.picture_unreadable);
			return;
		}
		String file = cursor.getString(columnIndex);
		uploadPicture(file);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spill_edit);

		titleEdit = (EditText) findViewById(R.id.title);
		contentEdit = (EditText) findViewById(R.id.content);
		imageContainer = (LinearLayout) findViewById(R.id.image_container);

		findViewById(R.id.add_image_button).setOnClickListener(new PickPhotoClickListener(this));
	}

}
