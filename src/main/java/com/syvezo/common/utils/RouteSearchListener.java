package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKDrivingRouteResult;

/**
 * Receives the result of a RouteSearch driving search.
 */
public interface RouteSearchListener {
	/** error is 0 on success; plan is null otherwise. */
	void onRouteResult(MKDrivingRouteResult plan, int error);
}
