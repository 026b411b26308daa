/*
 * Receives the CoachStation chosen when the station picker's confirm button is pressed.
 */
package com.syvezo.coach.jiyuan;

public interface StationSelectedListener {
    public void onStationSelected(CoachStation station);
}
