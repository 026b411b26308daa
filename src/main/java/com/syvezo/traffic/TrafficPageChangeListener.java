/*
 * Keeps TrafficActivity's tab highlight in step with the pager. Only a selected page is acted on,
 * and its position is passed to selectTab, while scroll events are ignored.
 */
package com.syvezo.traffic;

import android.support.v4.view.ViewPager;

class TrafficPageChangeListener implements ViewPager.OnPageChangeListener {
	final TrafficActivity activity;

	TrafficPageChangeListener(TrafficActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
