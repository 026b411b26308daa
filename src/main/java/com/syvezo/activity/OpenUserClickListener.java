/*
 * Opens the user page through the fragment's host, which must be a MainActivity or the cast
 * throws.
 */
package com.syvezo.activity;

import android.view.View;

class OpenUserClickListener implements View.OnClickListener {
	final HomePageSlidingMenu owner;
	
	OpenUserClickListener(HomePageSlidingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		((MainActivity)this.owner.getActivity()).openUserPage();
	}
	
}
