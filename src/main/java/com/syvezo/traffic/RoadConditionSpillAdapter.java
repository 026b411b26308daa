/*
 * Binds each spill in the fragment's list to a road_condition_spill_item row. The count and
 * positions come straight from fragment.spills. A SpillViewHolder cached in the row's tag spares
 * the view lookups when a row is reused. The first picture's id is turned into an address by
 * TrafficManager.getPictureUrl and loaded by the fragment's image loader with its display options.
 */
package com.syvezo.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvezo.R;

/**
 * List adapter over the fragment's spills. It reads the fragment's list, date format and image
 * loader directly, so changes to that list must be followed by notifyDataSetChanged.
 */
class RoadConditionSpillAdapter extends BaseAdapter {

	RoadConditionSpillAdapter(RoadConditionSpillFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return this.fragment.spills.size();
	}

	/**
	 * Returns the position itself, not the spill; callers must index fragment.spills to get the
	 * item.
	 */
	public Object getItem(int position) {
		return position;
	}

	/**
	 * The position doubles as the id, so ids do not stay stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SpillViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups run only when
		// a row is first inflated.
		if (convertView != null) {
			holder = (SpillViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.road_condition_spill_item, null);
			holder = new SpillViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.deviceNameText);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.addressText);
			holder.publisherView = (TextView) convertView
					.findViewById(R.id.descText);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeText);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			convertView.setTag(holder);
		}

		// The position must be below spills.size(), which getCount ensures as long as the list and
		// the adapter stay in step.
		RoadConditionSpill conditionSpill = fragment.spills.get(position);
		holder.titleView.setText(conditionSpill.getTitle());
		holder.contentView.setText(conditionSpill.getContent());
		holder.publisherView.setText(conditionSpill.getPublisher());
		// The fragment's date format turns the update time into text. Every field is set on each
		// bind, so a reused row keeps none of the previous spill's text.
		holder.timeView.setText(fragment.dateFormat.format(conditionSpill
				.getUpdateTime()));

		// Only the first picture is shown. With no pictures the image is set to GONE, so a
		// recycled row does not keep showing an earlier spill's image.
		if (conditionSpill.getPics().size() > 0) {
			String url = TrafficManager.getPictureUrl(conditionSpill.getPics()
					.get(0).getId());
			fragment.imageLoader.displayImage(url, holder.imageView,
					fragment.displayOptions);
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		return convertView;
	}

	final RoadConditionSpillFragment fragment;
}
