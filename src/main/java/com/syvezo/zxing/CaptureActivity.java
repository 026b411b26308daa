/*
 * A bare Activity subclass with no code of its own, so it shows an empty window.
 */
package com.syvezo.zxing;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
