/*
 * Caches the six text views of one road-condition row and keeps a reference to the
 * RoadConditionAdapter that created it.
 */
package com.syvezo.traffic;

import android.widget.TextView;

/**
 * Holds one row's text views so the adapter does not have to look them up again for each bind.
 */
class RoadConditionViewHolder {
    final RoadConditionAdapter parent;
    TextView roadNameView;
    TextView measureView;
    TextView reasonView;
    TextView typeView;
    TextView beginTimeView;
    TextView endTimeView;

    RoadConditionViewHolder(RoadConditionAdapter adapter) {
        this.parent = adapter;
    }
}
