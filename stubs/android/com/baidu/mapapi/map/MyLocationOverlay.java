// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A dot at the device position inside its accuracy circle, with a heading tick when the compass
 * is enabled.
 */
public class MyLocationOverlay extends Overlay {
	private static final int COLOR = 0xFF1E88E5;
	private static final int ACCURACY_COLOR = 0x331E88E5;

	private LocationData data;
	private boolean compassEnabled;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compassEnabled = true;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null)
			return;
		Point p = mapView.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ACCURACY_COLOR);
		canvas.drawCircle(p.x, p.y, mapView.metresToPixels(data.accuracy), paint);
		paint.setColor(COLOR);
		canvas.drawCircle(p.x, p.y, 8, paint);
		if (compassEnabled) {
			double angle = Math.toRadians(data.direction);
			paint.setStrokeWidth(4);
			canvas.drawLine(p.x, p.y, (float) (p.x + 20 * Math.sin(angle)),
					(float) (p.y - 20 * Math.cos(angle)), paint);
		}
	}
}
