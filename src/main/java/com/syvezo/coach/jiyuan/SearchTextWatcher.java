/*
 * Only afterTextChanged does any work; the other two TextWatcher methods are empty. The activity's
 * handler field must be set before the first edit.
 */
package com.syvezo.coach.jiyuan;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Waits for the typing to pause, then sends message 1 to the activity's SearchHandler.
 */
class SearchTextWatcher implements TextWatcher {
    final CoachStationInputActivity activity;

    SearchTextWatcher(CoachStationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change restarts the wait, so only the last text of a burst is searched.
        this.activity.handler.removeMessages(1);
        // With 500 ms, typing three characters 200 ms apart sends one message, 500 ms after the
        // last character.
        this.activity.handler.sendEmptyMessageDelayed(1, 500);
    }
}
