/*
 * A process-wide settings holder: loadConfig parses the bundled JSON with Gson into a new Settings
 * object and swaps it in, and each getter reads whichever Settings is current. Before any load,
 * the getters see the defaults: null strings, false flags and empty maps.
 */
package com.syvezo.common.utils;

import com.google.gson.Gson;
import com.syvezo.R;
import com.syvezo.common.WaybookApp;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's settings, read from the bundled res/raw/app_config.json by loadConfig, which blocks
 * the calling thread.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();

	private Settings settings = new Settings();

	public static AppConfig getInstance() {
		return instance;
	}

	public void loadConfig(ResultCallback callback) {
		try {
			Reader reader = new InputStreamReader(WaybookApp.getInstance().getResources()
					.openRawResource(R.raw.app_config), "UTF-8");
			// The new object replaces the old one only after a full parse, so a failed load leaves
			// the earlier settings in place.
			settings = new Gson().fromJson(reader, Settings.class);
			reader.close();
			callback.onSuccess(0, this);
		} catch (Exception e) {
			callback.onFailure(0, e.getMessage());
		}
	}

	public String getCityName() {
		return settings.cityName;
	}

	public Integer getAreaId() {
		return settings.areaId;
	}

	public boolean isTokenRequired() {
		return settings.tokenRequired;
	}

	/**
	 * A service the settings do not list is disabled.
	 */
	public boolean isServiceEnabled(String key) {
		// Boolean.TRUE.equals treats both a missing key and a null value as false.
		return Boolean.TRUE.equals(settings.services.get(key));
	}

	public String getServerUrl() {
		return settings.serverUrl;
	}

	/**
	 * The index-th server of a service, or the main server when the service has none of its own.
	 */
	public String getServerUrl(String service, int index) {
		List<String> urls = settings.servers.get(service);
		// Example: with two URLs listed for a service, index 0 and 1 pick them, and index 2 falls
		// back to serverUrl.
		return urls == null || index >= urls.size() ? settings.serverUrl : urls.get(index);
	}

	static class Settings {
		String cityName;
		Integer areaId;
		boolean tokenRequired;
		String serverUrl;
		Map<String, Boolean> services = new HashMap<String, Boolean>();
		Map<String, List<String>> servers = new HashMap<String, List<String>>();
	}
}
