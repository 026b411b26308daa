/*
 * A one-method callback; unlike BusClickListener, it passes an index rather than a model object.
 */
package com.syvezo.bus.views;

import android.view.View;

/**
 * Told of a tap on a station node, with the station's index and the tap's position in the view.
 */
public interface BusStationClickListener {
    void onBusStationClick(View view, int stationIndex, int x, int y);
}
