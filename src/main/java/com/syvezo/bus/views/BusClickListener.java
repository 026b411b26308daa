/*
 * A one-method callback, implemented by whatever screen reacts when a bus icon is tapped.
 */
package com.syvezo.bus.views;

import android.graphics.Rect;
import android.view.View;

import com.syvezo.bus.model.BusInfo;

/**
 * Told of a tap on a bus, with the bus icon's bounds on the screen.
 */
public interface BusClickListener {
    void onBusClick(View view, BusInfo bus, Rect bounds);
}
