/*
 * Receives the page of rescue points fetched for a nearby search and keeps only those within the
 * selected radius of the searched spot. It closes any open popup, replaces the map activity's
 * rescuePoints with the filtered list, rebuilds the markers and drops the previous route before
 * redrawing.
 */
package com.syvezo.trafficrescue;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

import java.util.List;

class NearbySearchCallback implements ResultCallback {
	final TrafficRescueMapActivity activity;

	NearbySearchCallback(TrafficRescueMapActivity activity, double lat, double lng) {
		this.activity = activity;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Object result) {
		PagedResponse<TrafficRescuePoint> page = (PagedResponse<TrafficRescuePoint>) result;
		if (activity.popupOverlay != null) {
			activity.popupOverlay.hidePop();
			activity.mapView.removeView(activity.popupView);
		}
		activity.rescuePoints.clear();

		final List<TrafficRescuePoint> trafficRescuePoints = page.getResult();
		for (TrafficRescuePoint point : trafficRescuePoints) {
			double distance = AppUtils.getDistance(this.lat, this.lng,
					point.getLat().doubleValue(), point.getLng().doubleValue());
			// The limit is the radius at the current index; the test is strict, so a point exactly
			// on the boundary is left out.
			if (distance < activity.radiusOptions[activity.radiusIndex])
				activity.rescuePoints.add(point);
		}
		activity.rescueOverlay.updateItems();
		activity.mapView.getOverlays().remove(activity.routeOverlay);
		activity.mapView.refresh();
	}

	@Override
	public void onFailure(int statusCode, String content) {
		AppUtils.showToast(content);
	}

	private final double lat;
	private final double lng;
}
