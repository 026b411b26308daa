/*
 * Applies a date picked in the query activity's date dialog: the date is stored in the activity's
 * calendar and shown in two labels, a relative day name and the formatted date.
 */
package com.syvezo.coach.jiyuan;

import android.widget.TextView;

import com.syvezo.coach.R;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.views.DatePickDialog;
import com.syvezo.common.views.OnDatePickedListener;

class DateChangeListener implements OnDatePickedListener {
    private final TextView dayLabel;
    private final TextView dateLabel;

    final CoachQueryActivity activity;

    DateChangeListener(CoachQueryActivity activity, TextView dayLabel, TextView dateLabel) {
        this.activity = activity;
        this.dayLabel = dayLabel;
        this.dateLabel = dateLabel;
    }

    @Override
    public void onDatePicked(DatePickDialog dialog) {
        // The activity's calendar field is replaced, so anything that reads that field afterwards
        // sees the picked date.
        this.activity.calendar = this.activity.dateDialog.getSelectedDate();
        if (AppUtils.isToday(this.activity.calendar)) {
            dayLabel.setText(R.string.today);
        } else if (AppUtils.isTomorrow(this.activity.calendar)) {
            dayLabel.setText(R.string.tomorrow);
        } else {
            // Any date that is neither today nor tomorrow gets the same generic label, and only
            // dateLabel shows which day it is.
            dayLabel.setText(R.string.other);
        }

        dateLabel.setText(this.activity.dateFormat.format(this.activity.calendar.getTime()));
    }
}
