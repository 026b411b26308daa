/*
 * Completes one road-condition page request for a RoadConditionFragment. On either outcome it
 * stops the pull-to-refresh spinner and, once rows are already held, shows the footer text instead
 * of its loading indicator. On success it then merges the page into parent.conditions and
 * refreshes the adapter. Finally it adds or removes the load-more footer by comparing the held
 * count with the server's total. It reads and writes the fragment's fields directly rather than
 * through methods.
 */
package com.syvezo.traffic;

import android.view.View;

import com.syvezo.common.net.http.model.PagedResponse;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

/**
 * Applies one loaded page of road conditions to the fragment's list and sets the load-more footer.
 */
class RoadConditionPageCallback implements ResultCallback {
    private final int offset;
    final RoadConditionFragment parent;

    RoadConditionPageCallback(RoadConditionFragment fragment, int offset) {
        this.parent = fragment;
        this.offset = offset;
    }

    @Override
    public void onSuccess(int statusCode, Object response) {
        // The pull-to-refresh spinner is ended on both success and failure.
        parent.refreshListView.onRefreshComplete();
        if (parent.conditions.size() > 0) {
            parent.footerText.setVisibility(View.VISIBLE);
            parent.footerLoading.setVisibility(View.GONE);
        }
        // An offset of zero or less replaces the whole list; a positive value appends the
        // page.
        if (offset <= 0) {
            parent.conditions.clear();
        }
        // The unchecked cast relies on the request having parsed the reply as a PagedResponse of
        // RoadCondition, which getRoadConditions asks for through RoadConditionPageType.
        PagedResponse<RoadCondition> result = (PagedResponse<RoadCondition>) response;
        parent.conditions.addAll(result.getResult());
        parent.adapter.notifyDataSetChanged();
        long totalNum = result.getPageParam().getTotalNum();
        // The footer stays while fewer rows are held than the server total, e.g. 20 of 45; at 45
        // of 45 it is removed.
        if (parent.conditions.size() < totalNum) {
            parent.addFooter();
        } else {
            parent.removeFooter();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        AppUtils.showToast(errorResponse);
        parent.refreshListView.onRefreshComplete();
        if (parent.conditions.size() > 0) {
            parent.footerText.setVisibility(View.VISIBLE);
            parent.footerLoading.setVisibility(View.GONE);
        }
    }
}
