/*
 * A static gateway for the traffic feature. It reads the camera list from a raw resource into a
 * map, and it builds server addresses under the configured server URL for pictures, paged road
 * conditions and spills, using the settings' area id. Each server call goes through HttpClient
 * with a callback wrapper that is given the target type. That wrapper passes the parsed result or
 * the failure on to the caller's ResultCallback.
 */
package com.syvezo.traffic;

import android.content.Context;

import com.syvezo.common.net.http.HttpClient;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.utils.UserManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The traffic screens' data: the bundled cameras, and the server's pictures, road conditions and
 * spills. Lists are paged by start offset and size within the settings' area.
 */
public class TrafficManager {
	private static AppConfig appConfig = AppConfig.getInstance();

	private static String url(String path) {
		return HttpClient.buildUrl(appConfig.getServerUrl(), path);
	}

	/**
	 * The cameras of res/raw/video_devices.json by channel id; empty when the file can't be read.
	 */
	public static Map<String, VideoDevice> getVideoDevices(Context context) {
		// A LinkedHashMap keeps the file's order. If a channel id appears twice, the later device
		// replaces the earlier one but keeps the earlier slot.
		Map<String, VideoDevice> devices = new LinkedHashMap<String, VideoDevice>();
		try {
			Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.video_devices), "UTF-8");
			// The Type passed to Gson describes the list's element type, which a plain class
			// literal could not carry.
			List<VideoDevice> list = HttpClient.GSON.fromJson(reader, new VideoDeviceListType().getType());
			reader.close();
			for (VideoDevice device : list) {
				devices.put(device.getChannelId(), device);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return devices;
	}

	/**
	 * A camera's latest picture by its channel id, or an uploaded picture by its id.
	 */
	public static String getPictureUrl(Object id) {
		return url("pictures/" + AppUtils.urlEncode(String.valueOf(id)));
	}

	public static void getRoadConditions(int start, int size, ResultCallback callback) {
		// For example, area 3 with start 20 and size 20 requests roadConditions/3/20/20, the page
		// after the first twenty rows.
		HttpClient.get(url(String.format("roadConditions/%d/%d/%d", appConfig.getAreaId(), start, size)),
				new ConditionRequestCallback(new RoadConditionPageType().getType(), callback));
	}

	public static void loadRoadConditionSpills(int start, int size, ResultCallback callback) {
		HttpClient.get(url(String.format("roadConditionSpills/%d/%d/%d", appConfig.getAreaId(), start, size)),
				new SpillRequestCallback(new RoadConditionSpillPageType().getType(), callback));
	}

	/**
	 * Sends the image file; the answer is the Picture with its new id.
	 */
	public static void uploadImage(String file, ResultCallback callback) {
		try {
			InputStream in = new FileInputStream(file);
			// The whole file is read into memory before the post. If the file is missing or
			// unreadable, the callback gets failure code 0 with the exception message.
			byte[] data = HttpClient.readBytes(in);
			in.close();
			HttpClient.post(url("pictures"), data, new PicRequestCallback(Picture.class, callback));
		} catch (IOException e) {
			callback.onFailure(0, e.getMessage());
		}
	}

	/**
	 * Publishes a spill in the settings' area under the logged-in user's name.
	 */
	public static void publishSpill(String title, String content, List<Integer> picIds, ResultCallback callback) {
		RoadConditionSpillUpload upload = new RoadConditionSpillUpload();
		upload.setArea(appConfig.getAreaId());
		upload.setTitle(title);
		upload.setContent(content);
		upload.setPicsIds(picIds);
		upload.setPublisher(UserManager.getInstance().getUser().getUserName());
		HttpClient.post(url("roadConditionSpills"), upload,
				new SpillRequestCallback(RoadConditionSpill.class, callback));
	}
}
