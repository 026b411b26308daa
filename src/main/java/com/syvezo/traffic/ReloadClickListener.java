package com.syvezo.traffic;

import android.view.View;

/**
 * Loads the owning spill fragment's next page.
 */
class ReloadClickListener implements View.OnClickListener {
	final RoadConditionSpillFragment owner;

	ReloadClickListener(RoadConditionSpillFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadNextPage();
	}
}
