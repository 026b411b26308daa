/*
 * Handles a coach ticket query result by writing directly into CoachTicketActivity's fields. It
 * must therefore run on the main thread, after the activity has created its dialog, ticket list
 * and adapter.
 */
package com.syvezo.coach.jiyuan;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

import java.util.List;

/**
 * Fills the activity's ticket list from a query result, or shows the error.
 */
class CoachTicketListCallback implements ResultCallback {
    final CoachTicketActivity activity;

    CoachTicketListCallback(CoachTicketActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int resultCode, Object result) {
        this.activity.progressDialog.dismiss();
        // The list is changed in place because the adapter reads this same list from the activity.
        this.activity.tickets.clear();
        // A result that is not a List throws a ClassCastException here; a wrong element type fails
        // only when an element is read, because the cast is unchecked.
        this.activity.tickets.addAll((List<CoachTicket>) result);
        this.activity.ticketAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errCode, String msg) {
        // The progress dialog is dismissed on both paths; a failure leaves the previous tickets
        // shown.
        AppUtils.showToast(msg);
        this.activity.progressDialog.dismiss();
    }
}
