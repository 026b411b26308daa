/*
 * An Activity subclass with no code beyond what Activity provides.
 */
package com.syvezo.poi;

import android.app.Activity;

public class DrivingNaviActivity extends Activity {
}
