// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.platform.comapi.basestruct;

import java.io.Serializable;

/**
 * A point in integer microdegrees (degrees × 1e6).
 */
public class GeoPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int latE6;
	private final int lngE6;

	public GeoPoint(int latE6, int lngE6) {
		this.latE6 = latE6;
		this.lngE6 = lngE6;
	}

	public int getLatitudeE6() {
		return latE6;
	}

	public int getLongitudeE6() {
		return lngE6;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint))
			return false;
		GeoPoint other = (GeoPoint) o;
		return other.latE6 == latE6 && other.lngE6 == lngE6;
	}

	@Override
	public int hashCode() {
		return 31 * latE6 + lngE6;
	}
}
