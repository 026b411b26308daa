/*
 * Passes a click on the list footer's text to the activity's retry, which loads the next page.
 */
package com.syvezo.trafficrescue;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TrafficRescueListActivity activity;

	RetryClickListener(TrafficRescueListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.retry();
	}
}
