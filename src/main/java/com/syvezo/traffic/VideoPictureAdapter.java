/*
 * Pages through VideoPictureActivity's picUrls and builds one full-size, centred ImageView per
 * URL, which is handed to the activity's image loader. The view itself is the page key, so
 * destroyItem removes it and isViewFromObject compares by identity.
 */
package com.syvezo.traffic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class VideoPictureAdapter extends PagerAdapter {
	final VideoPictureActivity activity;

	VideoPictureAdapter(VideoPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Requires picUrls to be set; the video list passes a single URL, which gives one page.
		return activity.picUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		activity.imageLoader.displayImage(activity.picUrls[position], imageView, activity.displayOptions);
		container.addView(imageView);
		return imageView;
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
