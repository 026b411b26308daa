/*
 * Adapts the platform LocationManager to BDLocationListener callbacks. The first registered
 * listener starts updates from every provider present, and removing the last one stops them. Each
 * platform fix is copied into a BDLocation that is stored and handed to all listeners.
 * Registration and delivery share a list that is not synchronised, so calls belong on the main
 * thread, where the updates also arrive.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.syvezo.common.WaybookApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared device location. While any listener is registered, fixes from the GPS and network
 * providers arrive on the main looper; each becomes the last location and goes to every listener.
 */
public class LocationService {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private static LocationService instance;

	private final Context context;
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};
	private BDLocation lastLocation;

	private LocationService(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Created on first use, and again if the application instance has changed. */
	public static synchronized LocationService getInstance() {
		WaybookApp app = WaybookApp.getInstance();
		if (instance == null || instance.context != app)
			instance = new LocationService(app);
		return instance;
	}

	public void registerListener(BDLocationListener listener) {
		if (listener == null || listeners.contains(listener))
			return;
		listeners.add(listener);
		// Only the change from zero to one listener requests updates, so later listeners reuse the
		// updates already running.
		if (listeners.size() == 1) {
			List<String> present = manager.getAllProviders();
			for (String provider : PROVIDERS) {
				// Requesting a provider the device lacks would throw, so each one is checked
				// first; 0 ms and 0 m ask for every fix.
				if (present.contains(provider))
					manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
			}
		}
	}

	public void unregisterListener(BDLocationListener listener) {
		// remove returns false for a listener that was never registered, so such a call cannot
		// stop updates that others still need.
		if (listeners.remove(listener) && listeners.isEmpty())
			manager.removeUpdates(updates);
	}

	/** The last fix, or null before any. */
	public BDLocation getLastLocation() {
		return lastLocation;
	}

	private void onLocation(Location location) {
		BDLocation fix = new BDLocation();
		fix.setLatitude(location.getLatitude());
		fix.setLongitude(location.getLongitude());
		// The accuracy in metres becomes the radius, and the bearing in degrees goes to setDerect.
		fix.setRadius(location.getAccuracy());
		fix.setDerect(location.getBearing());
		lastLocation = fix;
		// Iterates over a copy so a listener can unregister itself, or another listener, during
		// the callback.
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(fix);
		}
	}
}
