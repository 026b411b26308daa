/*
 * Receives location updates, copies latitude, longitude, radius and direction into the map
 * activity's shared LocationData, pushes that to the my-location overlay and redraws the map. Only
 * the first non-null update pans the map to the user.
 */
package com.syvezo.trafficrescue;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapLocationListener implements BDLocationListener {
	final TrafficRescueMapActivity activity;

	public MapLocationListener(TrafficRescueMapActivity activity) {
		this.activity = activity;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		activity.locationOverlay.setData(activity.locationData);

		activity.mapView.refresh();
		// firstFix is cleared after every update, so later updates leave the view alone; degrees
		// are scaled by 1E6 into integer microdegrees, e.g. 39.9 becomes 39900000.
		if (activity.firstFix) {
			final GeoPoint point = new GeoPoint(
					(int) (activity.locationData.latitude * 1E6),
					(int) (activity.locationData.longitude * 1E6));
			activity.mapController.animateTo(point);
		}
		activity.firstFix = false;
	}

	public void onReceivePoi(BDLocation location) {
	}
}
