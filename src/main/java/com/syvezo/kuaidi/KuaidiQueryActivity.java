/*
 * An Activity subclass with no behaviour of its own; its window stays empty.
 */
package com.syvezo.kuaidi;

import android.app.Activity;

public class KuaidiQueryActivity extends Activity {
}
