// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map: a background with overlays drawn at positions from a linear projection around the
 * centre. Taps, double taps and long presses go to item overlays and the touch listener.
 */
public class MapView extends FrameLayout {
	private static final int BACKGROUND = 0xFFF2EFE9;
	/** Metres in one degree of latitude. */
	private static final double METRES_PER_DEGREE = 111319.49;

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final GestureDetector gestures;
	private MKMapTouchListener touchListener;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		gestures = new GestureDetector(context, new Gestures());
	}

	public MapController getController() {
		return controller;
	}

	/** The live overlay list, drawn first to last; the last one is topmost. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/** No zoom buttons are drawn. */
	public void setBuiltInZoomControls(boolean enabled) {
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	/**
	 * Empty here. The Baidu SDK's MapView uses onPause, onResume and destroy to pause, resume and
	 * release its map engine, and this class has no such engine.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	/** Microdegrees per pixel: 360° over 256·2^zoom pixels. */
	private double scale() {
		return 360e6 / (256 * Math.pow(2, zoom));
	}

	/** The point under pixel (x, y); the centre lies at (width / 2, height / 2). */
	public GeoPoint fromPixels(int x, int y) {
		double scale = scale();
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2) * scale),
				(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) * scale));
	}

	public Point toPixels(GeoPoint point) {
		double scale = scale();
		return new Point(
				getWidth() / 2 + (int) Math.round(((double) point.getLongitudeE6() - center.getLongitudeE6()) / scale),
				getHeight() / 2 - (int) Math.round(((double) point.getLatitudeE6() - center.getLatitudeE6()) / scale));
	}

	float metresToPixels(double metres) {
		return (float) (metres / METRES_PER_DEGREE * 1e6 / scale());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		return true;
	}

	/**
	 * An item hit, topmost overlay first, goes to that overlay's onTap(index); if none takes it,
	 * every item overlay gets onTap(point, map) and then the listener gets onMapClick.
	 */
	private void tap(int x, int y) {
		List<Overlay> current = new ArrayList<Overlay>(overlays);
		for (int i = current.size() - 1; i >= 0; i--) {
			if (current.get(i) instanceof ItemizedOverlay) {
				ItemizedOverlay<?> overlay = (ItemizedOverlay<?>) current.get(i);
				int index = overlay.hitTest(this, x, y);
				if (index >= 0 && overlay.onTap(index))
					return;
			}
		}
		GeoPoint point = fromPixels(x, y);
		for (Overlay overlay : current) {
			if (overlay instanceof ItemizedOverlay)
				((ItemizedOverlay<?>) overlay).onTap(point, this);
		}
		if (touchListener != null)
			touchListener.onMapClick(point);
	}

	private GeoPoint at(MotionEvent event) {
		return fromPixels(Math.round(event.getX()), Math.round(event.getY()));
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			tap(Math.round(event.getX()), Math.round(event.getY()));
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent event) {
			if (touchListener != null)
				touchListener.onMapDoubleClick(at(event));
			return true;
		}

		@Override
		public void onLongPress(MotionEvent event) {
			if (touchListener != null)
				touchListener.onMapLongClick(at(event));
		}
	}
}
