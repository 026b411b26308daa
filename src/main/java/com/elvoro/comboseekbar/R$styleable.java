/*
 * Lists the three attribute identifiers as one array. Each index constant is its attribute's
 * position in that array, so the two must change together.
 */
package com.elvoro.comboseekbar;

public final class R$styleable {
    public static final int ComboSeekBar_color = 0;
    public static final int ComboSeekBar_multiline = 1;
    public static final int ComboSeekBar_textSize = 2;
    public static final int[] ComboSeekBar = {
        R$attr.color, R$attr.multiline, R$attr.textSize
    };
}
