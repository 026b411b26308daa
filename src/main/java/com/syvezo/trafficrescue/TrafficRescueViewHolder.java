/*
 * Holds the four text views of one list row, kept as the row's tag.
 */
package com.syvezo.trafficrescue;

import android.widget.TextView;

class TrafficRescueViewHolder {
	final TrafficRescueAdapter adapter;

	TrafficRescueViewHolder(TrafficRescueAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	TextView addressView;
	TextView contactView;
	TextView abilityView;
}
