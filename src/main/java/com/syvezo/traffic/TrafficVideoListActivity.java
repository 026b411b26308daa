/*
 * Lists the video devices whose channel ids arrive in the videos extra, with each row showing the
 * device and its current picture. Tapping a row opens VideoPictureActivity with that device's
 * picture URL. The map button passes the whole device list on to TrafficVideoMapActivity.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrafficVideoListActivity extends Activity implements AdapterView.OnItemClickListener {
	List<VideoDevice> devices = new ArrayList<VideoDevice>();
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private ListView listView;
	private BaseAdapter adapter = new VideoListAdapter(this);

	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);

		String[] videos = getIntent().getStringArrayExtra("videos");
		Map<String, VideoDevice> deviceMap = TrafficManager.getVideoDevices(this);
		// Keeps the order of the extra; ids missing from the device map are dropped, and a
		// repeated id adds the same device twice.
		for (String channelId : videos) {
			if (deviceMap.containsKey(channelId)) {
				devices.add(deviceMap.get(channelId));
			}
		}

		listView = (ListView) findViewById(R.id.video_list);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().build();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the end of the device list are ignored.
		if (position < devices.size()) {
			// The picture viewer takes an array, which here holds a single URL.
			String[] pics = new String[] { TrafficManager.getPictureUrl(devices.get(position).getChannelId()) };
			Intent intent = new Intent(this, VideoPictureActivity.class);
			intent.putExtra("pics", pics);
			startActivity(intent);
		}
	}

	public void toTrafficVideoMap(View v) {
		Intent intent = new Intent(this, TrafficVideoMapActivity.class);
		// The list goes into the intent serialized, so its elements must be serializable too.
		intent.putExtra("video_device", (Serializable) devices);
		startActivity(intent);
	}
}
