package com.syvezo.traffic;

import android.view.View;

/**
 * Loads the owning fragment's next page, also after a failure.
 */
class RetryClickListener implements View.OnClickListener {
    final RoadConditionFragment parent;

    RetryClickListener(RoadConditionFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        parent.loadNextPage();
    }
}
