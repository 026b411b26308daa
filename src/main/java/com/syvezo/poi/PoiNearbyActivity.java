/*
 * An Activity subclass with no behaviour of its own; its window stays empty.
 */
package com.syvezo.poi;

import android.app.Activity;

public class PoiNearbyActivity extends Activity {
}
