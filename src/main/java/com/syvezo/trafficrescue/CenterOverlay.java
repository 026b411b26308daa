/*
 * Keeps the marker for the chosen centre point: centerAt clears every item and adds one at the
 * given point, and the map activity calls it on a long press.
 */
package com.syvezo.trafficrescue;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class CenterOverlay extends ItemizedOverlay<OverlayItem> {
	final TrafficRescueMapActivity activity;

	public CenterOverlay(TrafficRescueMapActivity activity, Drawable marker) {
		super(marker, activity.mapView);
		this.activity = activity;
	}

	public void centerAt(GeoPoint pt) {
		removeAll();
		this.addItem(new OverlayItem(pt, "center", "center"));
	}
}
