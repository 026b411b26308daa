// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * A geometry painted with a symbol.
 */
public class Graphic {
	private final Geometry geometry;
	private final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}

	void draw(Canvas canvas, MapView mapView) {
		if (geometry.center == null)
			return;
		Point p = mapView.toPixels(geometry.center);
		symbol.paintCircle(canvas, p.x, p.y, mapView.metresToPixels(geometry.radius));
	}
}
