package com.syvezo.traffic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one spill row: title, content, publisher, time and first picture.
 */
class SpillViewHolder {
	final RoadConditionSpillAdapter owner;
	TextView titleView, contentView, publisherView, timeView;
	ImageView imageView;

	SpillViewHolder(RoadConditionSpillAdapter owner) {
		this.owner = owner;
	}
}
