/*
 * An Activity subclass with no behaviour of its own; its window stays empty.
 */
package com.syvezo.train;

import android.app.Activity;

public class TrainActivity extends Activity {
}
