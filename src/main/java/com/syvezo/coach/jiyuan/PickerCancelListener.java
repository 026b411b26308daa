/*
 * Callback for the station picker's cancel button, called before the popup dismisses itself.
 */
package com.syvezo.coach.jiyuan;

public interface PickerCancelListener {
    public void onCancel(StationPickerPopup picker);
}
