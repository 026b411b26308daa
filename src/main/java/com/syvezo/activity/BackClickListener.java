/*
 * Passes a click to the host MainActivity's onBackPressed, so the button either closes the menu or
 * runs the exit check.
 */
package com.syvezo.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final HomePageSlidingMenu owner;
	
	BackClickListener(HomePageSlidingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		((MainActivity)this.owner.getActivity()).onBackPressed();
	}
	
}
