/*
 * A lazily created singleton around one MKSearch, whose listener forwards driving route results to
 * the current RouteSearchListener. Setting a new listener also redirects the results of searches
 * already started, and setting null drops them.
 */
package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;

/**
 * Shared driving route search. Results go to whichever listener is set when they arrive.
 */
public class RouteSearch {
	private static RouteSearch instance;

	private RouteSearchListener listener;
	private final MKSearch search = new MKSearch(new MKSearchListener() {
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
			// Read once into a local, so a listener cleared between the check and the call cannot
			// lead to a call on null.
			RouteSearchListener current = listener;
			if (current != null)
				current.onRouteResult(result, error);
		}
	});

	private RouteSearch() {
	}

	public static synchronized RouteSearch getInstance() {
		if (instance == null)
			instance = new RouteSearch();
		return instance;
	}

	public void setRouteSearchListener(RouteSearchListener listener) {
		this.listener = listener;
	}

	/** The result arrives later, on the main looper. */
	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		search.drivingSearch(startCity, start, endCity, end);
	}
}
