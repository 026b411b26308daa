package com.syvezo.traffic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Opens TrafficVideoListActivity with the tapped road's segment labels.
 */
class RoadItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RoadListFragment fragment;
    private final ListView listView;

    RoadItemClickListener(RoadListFragment roadListFragment, ListView listView) {
        this.fragment = roadListFragment;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter is fetched on every tap because RoadTypeCheckListener replaces it when the
        // road type changes.
        ArrayAdapter adapter = (ArrayAdapter) listView.getAdapter();
        String item = (String) adapter.getItem(position);
        // Map.get returns null for a name that is not a key.
        String[] segments = RoadListFragment.roadSegments.get(item);
        Intent intent = new Intent(fragment.getActivity(), TrafficVideoListActivity.class);
        intent.putExtra("videos", segments);
        fragment.startActivity(intent);
    }
}
