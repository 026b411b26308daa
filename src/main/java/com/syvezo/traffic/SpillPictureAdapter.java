/*
 * Pages through TrafficSpillPictureActivity's picUrls array and builds one full-size, centred
 * ImageView per URL, which is filled through the activity's image loader and display options.
 */
package com.syvezo.traffic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class SpillPictureAdapter extends PagerAdapter {
	final TrafficSpillPictureActivity activity;

	SpillPictureAdapter(TrafficSpillPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.picUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The image loader fills the view once the picture arrives, so the page is returned at
		// once.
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
		// instantiateItem returns the view itself, so identity is the match.
		return view == object;
	}

}
