package com.syvezo.traffic;

import android.widget.TextView;

/**
 * Holds one row's text views so the adapter does not have to look them up again for each bind.
 */
class SpillViewHolder {
    final RoadConditionAdapter parent;
    TextView roadNameView;
    TextView directionView;
    TextView levelView;
    TextView timeView;
    TextView descriptionView;
    TextView reporterView;

    SpillViewHolder(RoadConditionAdapter roadConditionAdapter) {
        this.parent = roadConditionAdapter;
    }
}
