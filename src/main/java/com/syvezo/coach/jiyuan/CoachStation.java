/*
 * A plain bean for a coach station with an id and a name, filled through setters after the
 * no-argument constructor.
 */
package com.syvezo.coach.jiyuan;

import java.io.Serializable;

/**
 * A coach station. Serializable so it can travel in an Intent extra; toString gives the name
 * that the station wheel shows.
 */
public class CoachStation implements Serializable {
    /**
     * Both fields stay null until they are set, and toString returns null until the name is set.
     */
    private String stationId;
    private String stationName;

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        return stationName;
    }
}
