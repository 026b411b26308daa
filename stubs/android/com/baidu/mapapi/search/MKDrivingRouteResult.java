// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.search;

/**
 * The plans found by a driving search.
 */
public class MKDrivingRouteResult {
	private final MKRoutePlan[] plans;

	public MKDrivingRouteResult(MKRoutePlan... plans) {
		this.plans = plans;
	}

	public MKRoutePlan getPlan(int index) {
		return plans[index];
	}
}
