/*
 * Keeps the station list it was given without copying it, so the caller and this object share one
 * list.
 */
package com.syvezo.bus.model;

import java.util.List;

/**
 * A bus line: its stations in running order.
 */
public class BusLine {
    private List<BusStation> stations;

    public BusLine(List<BusStation> stations) {
        this.stations = stations;
    }

    public List<BusStation> getStations() {
        return stations;
    }
}
