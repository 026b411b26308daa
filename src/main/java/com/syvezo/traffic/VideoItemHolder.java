/*
 * Holds the views of one video list row; VideoListAdapter stores it as the row's tag.
 */
package com.syvezo.traffic;

import android.widget.ImageView;
import android.widget.TextView;

class VideoItemHolder {
	final VideoListAdapter owner;
	TextView nameView, addressView, descView, timeView;
	ImageView imageView;

	VideoItemHolder(VideoListAdapter owner) {
		this.owner = owner;
	}
}
