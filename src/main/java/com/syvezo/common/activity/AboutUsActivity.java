/*
 * An empty Activity subclass; all of its behaviour comes from Activity.
 */
package com.syvezo.common.activity;

import android.app.Activity;

public class AboutUsActivity extends Activity {
}
