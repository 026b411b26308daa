// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Arrays;

/**
 * Route search without a server: a driving route is the straight line from start to end.
 */
public class MKSearch {
	private final MKSearchListener listener;

	public MKSearch(MKSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers on the main looper with one plan of one route (points: start, end) and error 0, or
	 * with (null, 1) when either point is missing. The cities are not used.
	 */
	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKDrivingRouteResult result;
		final int error;
		if (start == null || start.pt == null || end == null || end.pt == null) {
			result = null;
			error = 1;
		} else {
			result = new MKDrivingRouteResult(new MKRoutePlan(
					new MKRoute(start.pt, end.pt, Arrays.<GeoPoint>asList(start.pt, end.pt))));
			error = 0;
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onGetDrivingRouteResult(result, error));
	}
}
