/*
 * An Application subclass that stores itself in a static field during onCreate so helpers can
 * reach a Context, and that sets up the image loader with its default configuration. getInstance
 * returns null until onCreate has run.
 */
package com.syvezo.common;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvezo.advert.service.AdvertTokenService;
import com.syvezo.common.service.RestTokenService;

/**
 * The application: a shared instance for code that has no Context of its own, and the one place
 * where the image loader is set up.
 */
public class WaybookApp extends Application {
	private static WaybookApp instance;

	public static WaybookApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// ImageLoader has to be initialised before any image is loaded through it, which is why
		// this runs at app start.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Called by the home screen when the user leaves the app: stops the services the splash
	 * screen started.
	 */
	@Override
	public void onTerminate() {
		stopService(new Intent(this, RestTokenService.class));
		stopService(new Intent(this, AdvertTokenService.class));
		super.onTerminate();
	}
}
