/*
 * Lists road names under a segmented switch between main and side roads, starting with the main
 * roads. RoadTypeCheckListener swaps the list's adapter when the switch changes, and
 * RoadItemClickListener looks up the tapped name in roadSegments to open the video list.
 */
package com.syvezo.traffic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvezo.common.views.SegmentedRadioGroup;

import java.util.Map;

public class RoadListFragment extends Fragment {
    static final String[] mainRoadNames = {"北海路", "宣化大街", "济水大街", "济源大道", "黄河路"};

    static final String[] sideRoadNames = {"愚公路", "沁园路", "文昌路", "汤帝路", "天坛路"};

    /**
     * Static, so it is shared by every instance and read directly by RoadItemClickListener, keyed
     * by the road name shown in the list.
     */
    static final Map<String, String[]> roadSegments = new RoadSegmentMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.road_list_view);
        // Shows the main roads until the switch changes.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mainRoadNames));
        SegmentedRadioGroup roadTypeSwitch = (SegmentedRadioGroup) view.findViewById(R.id.road_type_switch);
        roadTypeSwitch.setOnCheckedChangeListener(new RoadTypeCheckListener(this, listView));
        listView.setOnItemClickListener(new RoadItemClickListener(this, listView));
        return view;
    }
}
