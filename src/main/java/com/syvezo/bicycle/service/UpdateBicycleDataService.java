/*
 * Downloads the server's bicycle station data into bicycle_stations.json in the app's files
 * directory, reusing the bus service's save method.
 */
package com.syvezo.bicycle.service;

import android.content.Context;

import com.syvezo.bus.service.UpdateBusDataService;

/**
 * Keeps the public bike stations up to date in the app's files; blocks like the bus update.
 */
public class UpdateBicycleDataService {
	public static void updateData(Context context) {
		UpdateBusDataService.save(context, "data/bicycle_stations", "bicycle_stations.json");
	}
}
