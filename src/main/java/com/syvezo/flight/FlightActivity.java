/*
 * A bare Activity subclass with no code of its own, so it shows an empty window.
 */
package com.syvezo.flight;

import android.app.Activity;

public class FlightActivity extends Activity {
}
