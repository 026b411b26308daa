/*
 * An immutable value for one bus on a line: the id it shows, how far along the stations it is, and
 * whether it is a luxury bus.
 */
package com.syvezo.bus.model;

/**
 * A bus running on a line. positionNum is a fractional station index: 6.5 is halfway between
 * stations 6 and 7.
 */
public class BusInfo {
    private String displayId;
    /**
     * Taking the floor gives the last station passed, so 6.5 gives 6.
     */
    private float positionNum;
    private boolean luxury;

    public BusInfo(String displayId, float positionNum, boolean luxury) {
        this.displayId = displayId;
        this.positionNum = positionNum;
        this.luxury = luxury;
    }

    public String getDisplayId() {
        return displayId;
    }

    public float getPositionNum() {
        return positionNum;
    }

    public boolean isLuxury() {
        return luxury;
    }
}
