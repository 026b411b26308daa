/*
 * A RadioGroup whose buttons always lie in a row. setOrientation runs after the superclass
 * constructor has read the XML attributes, so any orientation given in the layout is overridden.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of radio buttons shown as joined segments; the segments' look comes from their
 * backgrounds in the layout.
 */
public class SegmentedRadioGroup extends RadioGroup {
	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
