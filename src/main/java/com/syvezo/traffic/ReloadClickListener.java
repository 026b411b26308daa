package com.syvezo.traffic;

import android.view.View;

/**
 * Each click calls showResults on the owning spill fragment.
 */
class ReloadClickListener implements View.OnClickListener {
	final RoadConditionSpillFragment owner;

	ReloadClickListener(RoadConditionSpillFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showResults();
	}
}
