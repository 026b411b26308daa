/*
 * Feeds TrafficVideoListActivity's device list to its ListView and reads that list on every call.
 * Each row's views are found once and kept in a VideoItemHolder set as the row's tag, so recycled
 * rows skip the lookups. Text comes from the device's fields, and the picture loads from
 * TrafficManager's URL for the device's channel id.
 */
package com.syvezo.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class VideoListAdapter extends BaseAdapter {
	final TrafficVideoListActivity activity;

	VideoListAdapter(TrafficVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.devices.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoItemHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (VideoItemHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.video_list_item, null);
			viewHolder = new VideoItemHolder(this);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.address);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.video_device_desc);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.publish_time);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}
		VideoDevice device = activity.devices.get(position);
		viewHolder.nameView.setText(device.getName());
		viewHolder.addressView.setText(device.getAddress());
		viewHolder.descView.setText(device.getDesc());
		viewHolder.timeView.setText(device.getUpdateTime());
		// Without this, a recycled row would show the previous device's picture until the new one
		// loads.
		viewHolder.imageView.setImageBitmap(null);
		String imgUrl = TrafficManager.getPictureUrl(device.getChannelId());
		// Uses the activity's loader and options, both of which onCreate sets.
		activity.imageLoader.displayImage(imgUrl, viewHolder.imageView, activity.displayOptions);
		return convertView;
	}

}
