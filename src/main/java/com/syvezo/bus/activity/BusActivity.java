/*
 * An Activity subclass with no code; it inherits everything from Activity.
 */
package com.syvezo.bus.activity;

import android.app.Activity;

public class BusActivity extends Activity {
}
