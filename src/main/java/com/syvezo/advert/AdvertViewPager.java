/*
 * A ViewPager subclass with only the layout-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.syvezo.advert;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home screen's advert pager.
 */
public class AdvertViewPager extends ViewPager {
	public AdvertViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
