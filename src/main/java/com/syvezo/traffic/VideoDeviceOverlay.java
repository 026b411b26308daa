/*
 * Marker overlay for video devices on the Baidu map, with one item per device and a single popup
 * view reused for every tapped marker. Tapping a marker fills the popup with that device's address
 * and shows it at the marker. Tapping elsewhere on the map hides the popup.
 */
package com.syvezo.traffic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class VideoDeviceOverlay extends ItemizedOverlay<OverlayItem> {
	final TrafficVideoMapActivity activity;
	private View popupView = null;
	private TextView popupTextView;
	private PopupOverlay popupOverlay = null;

	public VideoDeviceOverlay(TrafficVideoMapActivity activity, Context context, MapView mapView, Drawable marker, PopupClickListener listener) {
		super(marker, mapView);
		this.activity = activity;

		popupView = LayoutInflater.from(context).inflate(R.layout.video_device_view, null);
		popupTextView = (TextView) popupView.findViewById(R.id.map_pop_tip_text);
		// Built on the activity's mapView, so that field must be set before this constructor runs.
		popupOverlay = new PopupOverlay(activity.mapView, listener);
	}

	public void addDevices(List<VideoDevice> devices) {
		for (VideoDevice device : devices) {
			// Degrees become integer microdegrees, truncated, so a latitude of 30.5 gives
			// 30500000.
			GeoPoint point = new GeoPoint((int) (device.getLat() * 1e6), (int) (device.getLng() * 1e6));
			// The title is the device name and the snippet is the address, which onTap shows.
			OverlayItem item = new OverlayItem(point, device.getName(), device.getAddress());
			addItem(item);
		}
	}

	@Override
	public boolean onTap(int index) {
		OverlayItem item = getItem(index);
		popupTextView.setText(item.getSnippet());
		popupOverlay.showPopup(popupView, item.getPoint(), 5);
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		if (popupOverlay != null) {
			popupOverlay.hidePop();
			mapView.removeView(popupView);
		}
		// Returning false leaves the map tap unconsumed.
		return false;
	}
}
