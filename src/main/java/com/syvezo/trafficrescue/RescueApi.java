/*
 * Builds the paged rescue-point URL for the configured server and area, then issues a GET whose
 * JSON becomes a PagedResponse of TrafficRescuePoint.
 */
package com.syvezo.trafficrescue;

import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;

public class RescueApi {
	public static String urlFormat = "trafficRescue/%d/%d/%d";
	private static AppConfig appConfig = AppConfig.getInstance();

	public static void fetchRescuePoints(int start, int pageSize,
			ResultCallback callback) {
		Integer area = appConfig.getAreaId();
		// Fills area, start and page size in that order, e.g. 3, 20, 20 gives
		// trafficRescue/3/20/20.
		String url = String.format(HttpClient.buildUrl(
				appConfig.getServerUrl(), urlFormat), area, start, pageSize);
		Type type = new RescuePageType().getType();
		HttpClient.get(url, new RescueJsonCallback(type, callback));
	}
}
