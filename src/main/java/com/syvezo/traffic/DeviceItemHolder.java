package com.syvezo.traffic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Field set for one device row: four text views and an image view.
 */
class DeviceItemHolder {
	final RoadConditionAdapter2 owner;
	TextView nameView, addressView, descView, timeView;
	ImageView imageView;

	DeviceItemHolder(RoadConditionAdapter2 owner) {
		this.owner = owner;
	}
}
