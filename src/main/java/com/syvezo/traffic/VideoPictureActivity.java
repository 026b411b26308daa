/*
 * Pager over the picture URLs in the pics extra, used to show a video device's picture through
 * VideoPictureAdapter. It reuses the spill picture layout and uses default display options.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoPictureActivity extends Activity {
	private ViewPager pager;

	String[] picUrls;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	PagerAdapter adapter = new VideoPictureAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spill_picture);

		// Set before setAdapter, since the adapter's getCount reads its length.
		picUrls = getIntent().getStringArrayExtra("pics");
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().build();

		pager = (ViewPager) findViewById(R.id.picture_pager);
		pager.setAdapter(adapter);

	}

}
