/*
 * A callback that receives the dialog itself, so the receiver reads the date from it.
 */
package com.syvezo.common.views;

/**
 * Told when the user confirms a date in a DatePickDialog.
 */
public interface OnDatePickedListener {
	void onDatePicked(DatePickDialog dialog);
}
