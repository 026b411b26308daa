/*
 * Integer identifiers for three custom view attributes, which R$styleable gathers into the
 * ComboSeekBar array.
 */
package com.elvoro.comboseekbar;

public final class R$attr {
    public static final int color = 2130771993;
    public static final int multiline = 2130771994;
    public static final int textSize = 2130771995;
}
