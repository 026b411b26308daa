/*
 * Feeds RoadConditionFragment's conditions list to its ListView and reads that list on every call,
 * so the row count and contents follow whatever the fragment holds at that moment. Rows are
 * inflated once and then reused. The first getView for a row builds a RoadConditionViewHolder with
 * its six text views and stores it as the view's tag, and later calls fetch it back.
 */
package com.syvezo.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the fragment's road conditions. The row's view ids differ from what the views show: time
 * shows the type, type the reason and direction the measure.
 */
class RoadConditionAdapter extends BaseAdapter {
	final RoadConditionFragment fragment;

	RoadConditionAdapter(RoadConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Reads the fragment's live list, so the adapter needs notifyDataSetChanged after that
		// list changes.
		return fragment.conditions.size();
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
		RoadConditionViewHolder viewHolder = null;
		// A recycled row already carries its holder in the tag, so no view lookups are repeated.
		if (convertView != null) {
			viewHolder = (RoadConditionViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.road_condition_item, null);
			viewHolder = new RoadConditionViewHolder(this);
			viewHolder.roadNameView = (TextView) convertView.findViewById(R.id.road_name);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.reasonView = (TextView) convertView.findViewById(R.id.type);
			viewHolder.measureView = (TextView) convertView.findViewById(R.id.direction);
			viewHolder.beginTimeView = (TextView) convertView.findViewById(R.id.begin_time);
			viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.end_time);
			convertView.setTag(viewHolder);
		}
		RoadCondition condition = fragment.conditions.get(position);
		viewHolder.roadNameView.setText(condition.getRoadName());
		viewHolder.typeView.setText(condition.getType());
		viewHolder.reasonView.setText(condition.getReason());
		viewHolder.measureView.setText(condition.getMeasure());
		viewHolder.beginTimeView.setText(condition.getBeginTime());
		viewHolder.endTimeView.setText(condition.getEndTime());
		return convertView;
	}
}
