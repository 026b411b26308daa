/*
 * Popup click listener given to the video map's popup overlay, holding the owning map activity.
 */
package com.syvezo.traffic;

import com.baidu.mapapi.map.PopupClickListener;

class MapPopupClickListener implements PopupClickListener {
	final TrafficVideoMapActivity activity;

	MapPopupClickListener(TrafficVideoMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int index) {

	}
}
