package com.syvezo.traffic;

import android.view.View;

/**
 * Retries the load by calling showList on the owning fragment.
 */
class RetryClickListener implements View.OnClickListener {
    final RoadConditionFragment parent;

    RetryClickListener(RoadConditionFragment roadConditionFragment) {
        this.parent = roadConditionFragment;
    }

    @Override
    public void onClick(View v) {
        parent.showList();
    }
}
