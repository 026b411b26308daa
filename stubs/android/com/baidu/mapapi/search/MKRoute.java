// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * A route from start to end along its points.
 */
public class MKRoute {
	private final GeoPoint start;
	private final GeoPoint end;
	private final List<GeoPoint> points;

	public MKRoute(GeoPoint start, GeoPoint end, List<GeoPoint> points) {
		this.start = start;
		this.end = end;
		this.points = points;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public List<GeoPoint> getPoints() {
		return points;
	}
}
