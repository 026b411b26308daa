/*
 * An Activity subclass with no code beyond what Activity provides.
 */
package com.syvezo.taxi.activity;

import android.app.Activity;

public class TaxiActivity extends Activity {
}
