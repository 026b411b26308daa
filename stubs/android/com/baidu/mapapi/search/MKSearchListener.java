// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.search;

public interface MKSearchListener {
	/** error is 0 on success; result is null otherwise. */
	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);
}
