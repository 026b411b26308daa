/*
 * A full-width popup built from the date_pick_dialog layout that holds one DatePicker. Pressing
 * its confirm button hands the dialog itself to the registered listener, which reads the chosen
 * day through getSelectedDate.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.syvezo.R;

import java.util.Calendar;

/**
 * Bottom popup with a date picker; confirm closes it and tells the listener.
 */
public class DatePickDialog extends PopupWindow implements View.OnClickListener {
	private final DatePicker datePicker;
	private OnDatePickedListener listener;

	public DatePickDialog(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.date_pick_dialog, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		view.findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	public void setDateChangeListener(OnDatePickedListener listener) {
		this.listener = listener;
	}

	public Calendar getSelectedDate() {
		Calendar calendar = Calendar.getInstance();
		// Only the year, month and day are set, so the hour, minute and second stay at the moment
		// getInstance ran. The month is zero-based in both DatePicker and Calendar, so it passes
		// through unchanged.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		return calendar;
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed before the listener runs. With no listener set, confirming only
		// closes it.
		dismiss();
		if (listener != null) {
			listener.onDatePicked(this);
		}
	}
}
