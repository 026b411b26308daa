// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphics drawn on the map.
 */
public class GraphicsOverlay extends Overlay {
	private final List<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
	}

	public void setData(Graphic graphic) {
		graphics.add(graphic);
	}

	public void removeAll() {
		graphics.clear();
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (Graphic graphic : graphics) {
			graphic.draw(canvas, mapView);
		}
	}
}
