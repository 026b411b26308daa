/*
 * An empty Activity subclass; it adds no code to the Activity base.
 */
package com.syvezo.bus.activity;

import android.app.Activity;

public class BusBulletinActivity extends Activity {
}
