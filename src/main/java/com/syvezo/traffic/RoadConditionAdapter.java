package com.syvezo.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Holder fields are bound by view id, not by name. levelView shows the reason, timeView the type,
 * and descriptionView and reporterView the begin and end times.
 */
class RoadConditionAdapter extends BaseAdapter {
	final RoadConditionFragment fragment;

	RoadConditionAdapter(RoadConditionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.conditions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the condition.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpillViewHolder viewHolder = null;
		// A recycled row keeps its holder in the tag, so views are looked up only on first
		// inflate.
		if (convertView != null) {
			viewHolder = (SpillViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.road_condition_item, null);
			viewHolder = new SpillViewHolder(this);
			viewHolder.roadNameView = (TextView) convertView.findViewById(R.id.road_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.type);
			viewHolder.directionView = (TextView) convertView.findViewById(R.id.direction);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.begin_time);
			viewHolder.reporterView = (TextView) convertView.findViewById(R.id.end_time);
			convertView.setTag(viewHolder);
		}
		RoadCondition condition = fragment.conditions.get(position);
		viewHolder.roadNameView.setText(condition.getRoadName());
		viewHolder.timeView.setText(condition.getType());
		viewHolder.levelView.setText(condition.getReason());
		viewHolder.directionView.setText(condition.getMeasure());
		viewHolder.descriptionView.setText(condition.getBeginTime());
		viewHolder.reporterView.setText(condition.getEndTime());
		return convertView;
	}
}
