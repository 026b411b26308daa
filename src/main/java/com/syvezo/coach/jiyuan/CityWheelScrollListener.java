/*
 * Tracks drags on the picker's city wheel through the shared scrolling flag, which holds back
 * reloads in CityWheelChangedListener.
 */
package com.syvezo.coach.jiyuan;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CityWheelScrollListener implements OnWheelScrollListener {
    final StationPickerPopup picker;

    CityWheelScrollListener(StationPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        this.picker.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        this.picker.scrolling = false;
        // Refills the station wheel once for the city where the wheel came to rest.
        this.picker.loadStations(this.picker.cityNames[this.picker.cityWheel.getCurrentItem()]);
    }
}
