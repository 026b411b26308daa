// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Items drawn with one marker, its bottom centre on the item's point.
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	/** A tap this close to an item's point, in pixels, hits it. */
	private static final int TAP_RADIUS = 24;
	private static final int DEFAULT_MARKER_SIZE = 32;

	private final Drawable marker;
	private final List<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(T item) {
		items.add(item);
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public void removeAll() {
		items.clear();
	}

	public int size() {
		return items.size();
	}

	/** The first item's point, or null when empty. */
	public GeoPoint getCenter() {
		return items.isEmpty() ? null : items.get(0).getPoint();
	}

	/** Called when item index is tapped; true consumes the tap. */
	public boolean onTap(int index) {
		return false;
	}

	/** Called for a tap on no item. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	/** The topmost item whose point or marker lies under (x, y), or -1. */
	int hitTest(MapView mapView, int x, int y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			if (Math.hypot(x - p.x, y - p.y) <= TAP_RADIUS || markerBounds(p).contains(x, y))
				return i;
		}
		return -1;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (marker == null)
			return;
		for (T item : items) {
			marker.setBounds(markerBounds(mapView.toPixels(item.getPoint())));
			marker.draw(canvas);
		}
	}

	private Rect markerBounds(Point p) {
		int width = marker == null || marker.getIntrinsicWidth() <= 0 ? DEFAULT_MARKER_SIZE : marker.getIntrinsicWidth();
		int height = marker == null || marker.getIntrinsicHeight() <= 0 ? DEFAULT_MARKER_SIZE : marker.getIntrinsicHeight();
		return new Rect(p.x - width / 2, p.y - height, p.x - width / 2 + width, p.y);
	}
}
