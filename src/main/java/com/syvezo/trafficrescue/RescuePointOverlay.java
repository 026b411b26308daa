/*
 * Shows the map activity's rescuePoints as tappable markers, rebuilt from that list by
 * updateItems. Tapping a marker shows its address in the shared popup and starts a driving route
 * search to it; a tap elsewhere closes the popup.
 */
package com.syvezo.trafficrescue;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class RescuePointOverlay extends ItemizedOverlay<OverlayItem> {
	final TrafficRescueMapActivity activity;

	public RescuePointOverlay(TrafficRescueMapActivity activity, Drawable marker) {
		super(marker, activity.mapView);
		this.activity = activity;
	}

	public void updateItems() {
		removeAll();
		for (TrafficRescuePoint point : activity.rescuePoints) {
			GeoPoint location = new GeoPoint(
					(int) (point.getLat() * 1E6), (int) (point.getLng() * 1E6));
			addItem(new OverlayItem(location, point.getName(), point.getAddress()));
		}
	}

	// With several items, the centre of their bounding box
	public GeoPoint getCenter() {
		GeoPoint center = null;
		// With zero or one item the base overlay's own centre is used.
		if (this.size() <= 1)
			center = super.getCenter();
		else {
			int minLat = 0;
			int maxLat = 0;
			int minLng = 0;
			int maxLng = 0;
			for (int i = 0; i < size(); ++i) {
				GeoPoint point = getItem(i).getPoint();
				// The first item seeds all four bounds, so the starting zeros are not taken as
				// coordinates.
				if (i == 0) {
					maxLat = point.getLatitudeE6();
					minLat = point.getLatitudeE6();
					maxLng = point.getLongitudeE6();
					minLng = point.getLongitudeE6();
				} else {
					if (point.getLatitudeE6() > maxLat)
						maxLat = point.getLatitudeE6();
					if (point.getLatitudeE6() < minLat)
						minLat = point.getLatitudeE6();
					if (point.getLongitudeE6() > maxLng)
						maxLng = point.getLongitudeE6();
					if (point.getLongitudeE6() < minLng)
						minLng = point.getLongitudeE6();
				}
			}
			// E.g. latitudes 30000000 and 31000000 give a centre latitude of 30500000.
			center = new GeoPoint((maxLat + minLat) / 2, (maxLng + minLng) / 2);
		}
		return center;
	}

	public boolean onTap(int index) {
		OverlayItem item = getItem(index);
		activity.popupText.setText(item.getSnippet());
		// The index is kept as the popup's tag so the popup click listener can read it.
		activity.popupView.setTag(index);
		activity.popupOverlay.showPopup(activity.popupView,
				item.getPoint(), 5);
		// The route starts from the long-pressed point, or else the last known location, and is
		// drawn by the activity's onRouteResult.
		activity.searchRoute(item.getPoint());
		return true;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		if (activity.popupOverlay != null) {
			activity.popupOverlay.hidePop();
			mapView.removeView(activity.popupView);
		}
		// Returns false so the tap is not reported as consumed by this overlay.
		return false;
	}
}
