/*
 * An immutable holder for one station's name, set once through the constructor.
 */
package com.syvezo.bus.model;

/**
 * A station of a bus line.
 */
public class BusStation {
    private String stationName;

    public BusStation(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }
}
