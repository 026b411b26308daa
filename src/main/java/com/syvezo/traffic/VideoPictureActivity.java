package com.syvezo.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.c.a.b.b_2;

/**
 * Reuses the spill picture layout but uses different display options. picUrls must be set before
 * the adapter is attached.
 */
public class VideoPictureActivity extends Activity {
	private ViewPager pager;

	String[] picUrls;
	com.c.a.b.g imageLoader;
	b_2 displayOptions;

	android.support.v4.view.x adapter = new VideoPictureAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spill_picture);

		picUrls = getIntent().getStringArrayExtra("pics");
		imageLoader = com.c.a.b.g.a();
		displayOptions = new com.c.a.b.d().c();

		pager = (ViewPager) findViewById(R.id.picture_pager);
		pager.setAdapter(adapter);

	}

}
