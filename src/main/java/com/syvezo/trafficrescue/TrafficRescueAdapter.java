/*
 * Feeds the list activity's rescuePoints to a ListView, one row per point showing name, address,
 * contact and ability text. Rows are reused: a new row's four text views are found once and kept
 * in a holder stored as the row's tag.
 */
package com.syvezo.trafficrescue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.R;

class TrafficRescueAdapter extends BaseAdapter {
	final TrafficRescueListActivity activity;

	TrafficRescueAdapter(TrafficRescueListActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.rescuePoints.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the point; getView reads points straight from the activity's
		// list.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TrafficRescueViewHolder holder;
		if (convertView != null) {
			holder = (TrafficRescueViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.traffic_rescue_item, null);

			holder = new TrafficRescueViewHolder(this);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.nameText));
			holder.addressView = ((TextView) convertView
					.findViewById(R.id.addressText));
			holder.contactView = ((TextView) convertView
					.findViewById(R.id.contactText));
			holder.abilityView = ((TextView) convertView
					.findViewById(R.id.abilityText));

			convertView.setTag(holder);
		}

		// Reading the same list that getCount measures keeps positions and rows in step.
		TrafficRescuePoint point = this.activity.rescuePoints.get(position);
		holder.nameView.setText(point.getName());
		holder.addressView.setText(point.getAddress());
		holder.contactView.setText(point.getContact());
		holder.abilityView.setText(point.getAbilityDesc());

		return convertView;
	}
}
