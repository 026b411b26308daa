/*
 * Opens the feedback screen through the fragment's host, which must be a MainActivity or the cast
 * throws.
 */
package com.syvezo.activity;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	final HomePageSlidingMenu owner;
	
	FeedbackClickListener(HomePageSlidingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		((MainActivity)this.owner.getActivity()).toFeedbackPage();
	}
	
}
