/*
 * Replaces the road list's adapter when the segmented switch changes. The main-road button shows
 * mainRoadNames and any other checked id shows sideRoadNames, each in a plain one-line list item.
 */
package com.syvezo.traffic;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

class RoadTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RoadListFragment fragment;
    private final ListView listView;

    RoadTypeCheckListener(RoadListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.main_road_button) {
            listView.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, RoadListFragment.mainRoadNames));
        } else {
            listView.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, RoadListFragment.sideRoadNames));
        }
    }
}
