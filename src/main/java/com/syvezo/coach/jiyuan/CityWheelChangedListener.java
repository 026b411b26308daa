/*
 * Keeps the picker's station wheel in step with its city wheel by refilling the stations for the
 * city at the new index on each change that happens outside a drag.
 */
package com.syvezo.coach.jiyuan;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityWheelChangedListener implements OnWheelChangedListener {
    final StationPickerPopup picker;

    CityWheelChangedListener(StationPickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // While scrolling, the stations are reloaded once scrolling finishes
        if (!this.picker.scrolling) {
            // newValue indexes cityNames directly, which works because the city wheel's adapter
            // was built from that same array.
            this.picker.loadStations(this.picker.cityNames[newValue]);
        }
    }
}
