// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A circle on the map.
 */
public class Geometry {
	GeoPoint center;
	int radius;

	/** radius is in metres. */
	public void setCircle(GeoPoint center, int radius) {
		this.center = center;
		this.radius = radius;
	}
}
