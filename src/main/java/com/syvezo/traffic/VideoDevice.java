/*
 * One camera record read from the bundled JSON. It keeps its position as latitude and longitude
 * doubles and its update time as plain text, and getVideoDevices keys the map by its channel id.
 */
package com.syvezo.traffic;

import java.io.Serializable;

/**
 * A traffic camera; channelId is the label that RoadSegmentMap lists. Serializable so a list can
 * travel in an Intent extra.
 */
public class VideoDevice implements Serializable {
	private String channelId;
	private String name;
	private String address;
	private String desc;
	private String updateTime;
	private double lat;
	private double lng;

	public String getChannelId() {
		return channelId;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDesc() {
		return desc;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
