/*
 * Handles taps on the map popup by reading back the marker index that RescuePointOverlay.onTap
 * stored as the popup view's tag.
 */
package com.syvezo.trafficrescue;

import com.baidu.mapapi.map.PopupClickListener;

class MarkerPopupClickListener implements PopupClickListener {
	final TrafficRescueMapActivity activity;

	MarkerPopupClickListener(TrafficRescueMapActivity activity) {
		this.activity = activity;
	}

	public void onClickedPopup(int index) {
		@SuppressWarnings("unused")
		final int id = (Integer) activity.popupView.getTag();
	}
}
