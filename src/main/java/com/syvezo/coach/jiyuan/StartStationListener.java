/*
 * Connects the station popup to CoachQueryActivity by writing both its startStation field and its
 * orgButton label, so after a pick the field and the button show the same station.
 */
package com.syvezo.coach.jiyuan;

/**
 * Stores the station picked in the popup as the activity's start station and shows its name on the
 * origin button.
 */
class StartStationListener implements StationSelectedListener {
    final CoachQueryActivity activity;

    StartStationListener(CoachQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStationSelected(CoachStation station) {
        // The station must be non-null, since its name is read next.
        this.activity.startStation = station;
        this.activity.orgButton.setText(this.activity.startStation.getStationName());
    }
}
