/*
 * Stores the picked seek bar position as the map's radius index, used by the next circle drawing
 * and nearby filter.
 */
package com.syvezo.trafficrescue;

import android.view.View;
import android.widget.AdapterView;

class RadiusItemClickListener implements AdapterView.OnItemClickListener {
	final TrafficRescueMapActivity activity;

	RadiusItemClickListener(TrafficRescueMapActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		this.activity.radiusIndex = index;
	}
}
