/*
 * Shows the video devices from the video_device extra as markers on a map at zoom 17, centred on
 * the first device. The map view's pause, resume, save, restore and destroy are forwarded from the
 * matching activity callbacks.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;

import java.util.List;

public class TrafficVideoMapActivity extends Activity {
	/**
	 * Package-visible because VideoDeviceOverlay reads it to build its popup overlay.
	 */
	MapView mapView = null;
	private MapController controller = null;

	private VideoDeviceOverlay overlay;
	private List<VideoDevice> devices;

	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_video_map);

		mapView = (MapView) findViewById(R.id.bmapView);
		controller = mapView.getController();
		controller.setZoom(17f);
		mapView.setBuiltInZoomControls(true);

		devices = (List<VideoDevice>) getIntent().getSerializableExtra("video_device");
		// Without the extra no overlay is added, and only the bare map shows.
		if (devices != null) {
			Drawable marker = getResources().getDrawable(R.drawable.captain_marker);
			overlay = new VideoDeviceOverlay(this, this, mapView, marker, new MapPopupClickListener(this));
			overlay.addDevices(devices);
			mapView.getOverlays().add(overlay);
			// The overlay's items follow the device order, so item 0 is the first device; an empty
			// list leaves the map where it was.
			if (!devices.isEmpty()) {
				controller.animateTo(overlay.getItem(0).getPoint());
			}
		}
		// Redraws the map so that the added overlay appears.
		mapView.refresh();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);

	}
}
