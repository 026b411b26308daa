/*
 * Opens TrafficVideoListActivity for the tapped road, passing that road's array from
 * RoadListFragment.roadSegments as the "videos" extra.
 */
package com.syvezo.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class RoadItemClickListener implements AdapterView.OnItemClickListener {
    final RoadListFragment fragment;
    private final ListView listView;

    RoadItemClickListener(RoadListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Reads the name from the list's current adapter, which RoadTypeCheckListener swaps
        // between main and side roads, so the lookup follows whichever list is shown.
        String item = (String) listView.getAdapter().getItem(position);
        // A name with no entry in the map yields null, and the extra is then null.
        String[] segments = RoadListFragment.roadSegments.get(item);
        Intent intent = new Intent(fragment.getActivity(), TrafficVideoListActivity.class);
        intent.putExtra("videos", segments);
        fragment.startActivity(intent);
    }
}
