/*
 * Shows the input activity's station search results as a list of names. Count and items are read
 * live from activity.stations, and row views are reused through a StationViewHolder kept in each
 * view's tag. Whoever changes that list must call notifyDataSetChanged afterwards, as
 * SearchHandler and StationSearchCallback do.
 */
package com.syvezo.coach.jiyuan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.coach.R;

class StationSearchAdapter extends BaseAdapter {
    final CoachStationInputActivity activity;

    StationSearchAdapter(CoachStationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.stations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationViewHolder viewHolder;
        // A recycled row keeps its holder as the tag, so the name view is looked up only when the
        // row is first inflated.
        if (convertView != null) {
            viewHolder = (StationViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.search_result_item, null);
            viewHolder = new StationViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        }

        CoachStation station = this.activity.stations.get(position);
        viewHolder.nameView.setText(station.getStationName());

        return convertView;
    }
}
