/*
 * Applies one page of rescue points to the list screen: it ends the pull-to-refresh animation,
 * turns the footer back to its retry text, replaces or appends points according to the requested
 * start, and keeps the load-more footer while fewer than the server's total are loaded.
 */
package com.syvezo.trafficrescue;

import android.view.View;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

class RescueListCallback implements ResultCallback {
	final TrafficRescueListActivity activity;

	RescueListCallback(TrafficRescueListActivity activity, int start) {
		this.activity = activity;
		this.start = start;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int statusCode, Object result) {
		this.activity.refreshList.onRefreshComplete();
		if(activity.rescuePoints.size() > 0){
			this.activity.footerText.setVisibility(View.VISIBLE);
			this.activity.footerProgress.setVisibility(View.GONE);
		}

		// A start of 0 comes from a refresh and replaces the list; a positive start comes from
		// retry and appends.
		if (this.start <= 0) {
			activity.rescuePoints.clear();
		}

		final PagedResponse<TrafficRescuePoint> response = (PagedResponse<TrafficRescuePoint>) result;
		activity.rescuePoints.addAll(response.getResult());
		activity.adapter.notifyDataSetChanged();

		long total = response.getPageParam().getTotalNum();
		// E.g. 40 loaded of 45 keeps the footer, and the next tap asks for start 40.
		if (activity.rescuePoints.size() < total) {
			activity.showFooter();
		} else {
			activity.hideFooter();
		}
	}

	@Override
	public void onFailure(int statusCode, String content) {
		AppUtils.showToast(content);
		activity.refreshList.onRefreshComplete();
		if(activity.rescuePoints.size() > 0){
			this.activity.footerText.setVisibility(View.VISIBLE);
			this.activity.footerProgress.setVisibility(View.GONE);
		}
	}

	private final int start;
}
