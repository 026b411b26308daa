/*
 * Receives station search results for the input activity and hides its progress bar on either
 * outcome. On success it replaces the activity's station list with one CoachStation per returned
 * name, then refreshes the adapter.
 */
package com.syvezo.coach.jiyuan;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.syvezo.common.utils.ResultCallback;

class StationSearchCallback implements ResultCallback {
    final CoachStationInputActivity activity;

    StationSearchCallback(CoachStationInputActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int resultCode, Object result) {
        this.activity.progressBar.setVisibility(View.GONE);
        List<CoachStation> stations = new ArrayList<CoachStation>();
        // Search results are plain station names
        for (String name : (List<String>) result) {
            CoachStation station = new CoachStation();
            // Every result gets id "0", so only the name tells results apart.
            station.setStationId("0");
            station.setStationName(name);
            stations.add(station);
        }
        // The list is cleared and refilled in place, not replaced, because the adapter reads this
        // same list object.
        this.activity.stations.clear();
        this.activity.stations.addAll(stations);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errCode, String msg) {
        // On failure the previous results stay in the list.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
