/*
 * An Activity subclass with no code of its own beyond Activity.
 */
package com.syvezo.common.activity;

import android.app.Activity;

public class SettingActivity extends Activity {
}
