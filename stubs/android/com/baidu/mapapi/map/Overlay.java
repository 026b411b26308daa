// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * Base of everything a MapView draws.
 */
public class Overlay {
	/** Paints this overlay at positions from mapView.toPixels. */
	void draw(Canvas canvas, MapView mapView) {
	}
}
