/*
 * Completes one spill-page request for a RoadConditionSpillFragment. On either outcome it stops
 * the pull-to-refresh spinner and, once items are held, swaps the footer's loading indicator for
 * its text. On success it also merges the page into owner.spills, refreshes the adapter, and shows
 * or hides the load-more footer by comparing the held count with the server total.
 */
package com.syvezo.traffic;

import android.view.View;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Handles the reply for one spill page. pageNo decides whether the results replace owner.spills or
 * extend it.
 */
class SpillPageCallback implements ResultCallback {
	final RoadConditionSpillFragment owner;
	private final int pageNo;

	SpillPageCallback(RoadConditionSpillFragment owner, int pageNo) {
		this.owner = owner;
		this.pageNo = pageNo;
	}

	@Override
	public void onSuccess(int code, Object result) {
		owner.pullRefreshList.onRefreshComplete();
		// loading from the start replaces the previous items
		if (pageNo <= 0) {
			owner.spills.clear();
		}
		PagedResponse response = (PagedResponse) result;
		// A page with a null result list adds nothing. If pageNo was zero or less the list has
		// already been cleared, so the screen then shows empty.
		if (response.getResult() != null) {
			owner.spills.addAll(response.getResult());
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.spills.size() > 0) {
			owner.footerText.setVisibility(View.VISIBLE);
			owner.footerLoading.setVisibility(View.GONE);
		}
		// The footer stays while fewer items are held than the server total. For example, 20 of 45
		// shows it and 45 of 45 hides it.
		long total = response.getPageParam().getTotalNum();
		if (owner.spills.size() < total) {
			owner.showFooter();
		} else {
			owner.hideFooter();
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		// On failure the items already loaded are kept.
		AppUtils.showToast(msg);
		owner.pullRefreshList.onRefreshComplete();
		if (owner.spills.size() > 0) {
			owner.footerText.setVisibility(View.VISIBLE);
			owner.footerLoading.setVisibility(View.GONE);
		}
	}
}
