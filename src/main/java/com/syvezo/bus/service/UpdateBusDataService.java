/*
 * Each update fetches JSON from the app's server with a blocking GET and writes the answer text to
 * a named file in the app's files directory, so callers must stay off the main thread. updateData
 * and updateUserData choose the server path and the file name, and save does the work. Any
 * exception, including one from opening the file, is only printed.
 */
package com.syvezo.bus.service;

import android.content.Context;

import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.user.utils.UserManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the bus data up to date in the app's files. Both calls block; a failed update keeps the
 * data already saved.
 */
public class UpdateBusDataService {
	public static void updateData(Context context) {
		save(context, "data/bus_lines", "bus_lines.json");
	}

	/**
	 * The logged-in user's own bus data, such as favourite lines.
	 */
	public static void updateUserData(Context context) {
		// The user name is URL-encoded, so a slash in it cannot add an extra path segment.
		String user = AppUtils.urlEncode(UserManager.getInstance().getUser().getUserName());
		save(context, "data/bus_user/" + user, "bus_user.json");
	}

	/**
	 * Saves the server's answer for path as the app's file name.
	 */
	public static void save(Context context, String path, String name) {
		try {
			String url = HttpClient.buildUrl(AppConfig.getInstance().getServerUrl(), path);
			// The whole answer is read before the file is opened, so a failed request never
			// touches the existing file.
			byte[] data = HttpClient.execute(url, null, null).getBytes("UTF-8");
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
