package com.syvezo.traffic;

import android.support.v4.view.bc;

class TrafficPageChangeListener implements bc {
	final TrafficActivity activity;

	TrafficPageChangeListener(TrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}

	/**
	 * Passes the pager position straight to selectTab, so page and tab indices must match.
	 */
	@Override
	public void a(int position) {
		activity.selectTab(position);
	}
}
