/*
 * Integer identifier for the single string resource app_name.
 */
package com.elvoro.comboseekbar;

public final class R$string {
    public static final int app_name = 2131361993;
}
