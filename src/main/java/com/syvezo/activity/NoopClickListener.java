/*
 * Click handler whose onClick does nothing; the sliding menu attaches it to the settings button.
 */
package com.syvezo.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final HomePageSlidingMenu owner;
	
	NoopClickListener(HomePageSlidingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
	}
	
}
