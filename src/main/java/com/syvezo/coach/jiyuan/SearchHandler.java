/*
 * On message 1, runs a station search for the station input activity's current search text, or
 * empties the result list when that text is blank.
 */
package com.syvezo.coach.jiyuan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class SearchHandler extends Handler {
    final CoachStationInputActivity activity;

    SearchHandler(CoachStationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The key is read when the message is handled, not when it was sent, so it
                // reflects the latest text.
                String key = this.activity.searchEdit.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    this.activity.stations.clear();
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    this.activity.searchStations(key);
                }
                break;
        }
    }
}
