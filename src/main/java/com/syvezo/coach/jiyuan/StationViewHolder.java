/*
 * Holds the name view of one search result row; StationSearchAdapter stores it as the row's tag.
 */
package com.syvezo.coach.jiyuan;

import android.widget.TextView;

class StationViewHolder {
    final StationSearchAdapter adapter;

    StationViewHolder(StationSearchAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
}
