// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.search;

/**
 * One way of travelling, made of routes.
 */
public class MKRoutePlan {
	private final MKRoute[] routes;

	public MKRoutePlan(MKRoute... routes) {
		this.routes = routes;
	}

	public MKRoute getRoute(int index) {
		return routes[index];
	}
}
