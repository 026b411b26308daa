/*
 * An Activity subclass with no code; all of its behaviour comes from Activity.
 */
package com.syvezo.bicycle.activity;

import android.app.Activity;

public class BicycleActivity extends Activity {
}
