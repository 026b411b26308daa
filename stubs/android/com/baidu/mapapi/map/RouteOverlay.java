// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A route drawn as a line through its points.
 */
public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (route == null || route.getPoints().isEmpty())
			return;
		Path path = new Path();
		Point start = mapView.toPixels(route.getPoints().get(0));
		path.moveTo(start.x, start.y);
		for (GeoPoint point : route.getPoints()) {
			Point p = mapView.toPixels(point);
			path.lineTo(p.x, p.y);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setColor(0xCC3366FF);
		canvas.drawPath(path, paint);
	}
}
