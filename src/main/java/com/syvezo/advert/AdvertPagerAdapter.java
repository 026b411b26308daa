/*
 * Builds one full-bleed ImageView per page from the backgrounds array, and the page count is fixed
 * at construction. The pager creates each page when it needs it and removes it when it destroys
 * it. The view itself serves as the page's key object.
 */
package com.syvezo.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the advert slot named by level. The advert service is a stand-in in this build, so
 * the slot has no adverts and each page shows its given background.
 */
public class AdvertPagerAdapter extends PagerAdapter {
	private final Context context;
	private final int count;
	/**
	 * Indexed by page position, so it needs at least count entries.
	 */
	private final int[] backgrounds;

	public AdvertPagerAdapter(Context context, String level, int count, int[] backgrounds) {
		this.context = context;
		this.count = count;
		this.backgrounds = backgrounds;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		// FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		page.setImageResource(backgrounds[position]);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
