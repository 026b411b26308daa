/*
 * Shows rescue points in a pull-to-refresh list loaded twenty at a time through RescueApi. The
 * first start and every pull reload from 0, while the footer text asks for the page starting at
 * the count already held; RescueListCallback merges each page and decides whether the footer
 * stays. The gathered list can be handed to the map screen.
 */
package com.syvezo.trafficrescue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syvezo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficRescueListActivity extends Activity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	private View footerView;
	TextView footerText;
	LinearLayout footerProgress;
	private ListView listView;
	PullToRefreshListView refreshList;
	List<TrafficRescuePoint> rescuePoints = new ArrayList<TrafficRescuePoint>();
	/**
	 * The adapter reads rescuePoints through this activity on each call, so callbacks need only
	 * notifyDataSetChanged.
	 */
	BaseAdapter adapter = new TrafficRescueAdapter(this);

	final void retry() {
		footerText.setVisibility(View.GONE);
		footerProgress.setVisibility(View.VISIBLE);
		// The current size is the next start, e.g. 20 points held asks for items 20 to 39.
		loadPage(rescuePoints.size());
	}

	private void loadPage(int start) {
		RescueApi.fetchRescuePoints(start, 20, new RescueListCallback(this,start));
	}

	final void showFooter() {
		// A footer count of one or less is taken to mean this footer is not attached, which keeps
		// it from being added twice.
		if (this.listView.getFooterViewsCount() <= 1) {
			this.listView.addFooterView(this.footerView, null, true);
		}
	}

	final void hideFooter() {
		if (listView.getFooterViewsCount() > 1) {
			this.listView.removeFooterView(this.footerView);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		hideFooter();
		loadPage(0);
	}

	public void back(View view) {
		onBackPressed();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_rescue_list);

		this.refreshList = ((PullToRefreshListView) findViewById(R.id.refreshList));
		this.refreshList.setOnRefreshListener(this);
		this.refreshList.setOnItemClickListener(this);

		this.listView = this.refreshList.getRefreshableView();
		this.listView.setAdapter(this.adapter);

		this.footerView = LayoutInflater.from(this).inflate(
				R.layout.device_list_footer, null);
		this.footerText = ((TextView) this.footerView
				.findViewById(R.id.footerText));
		this.footerProgress = ((LinearLayout) this.footerView
				.findViewById(R.id.footerProgress));
		this.footerText.setOnClickListener(new RetryClickListener(this));

		// The first page loads through the same path as a pull refresh.
		onRefresh(this.refreshList);
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Header rows are subtracted to turn the list position into an index into rescuePoints.
		int index = position - listView.getHeaderViewsCount();
		if ((index < 0) || ((index >= this.rescuePoints.size())))
			;
	}

	public void toTrafficRescueMap(View view) {
		Intent intent = new Intent(this, TrafficRescueMapActivity.class);
		// The list goes over as a Serializable extra, which the map screen reads with
		// getSerializableExtra.
		intent.putExtra("rescue_points",(Serializable)rescuePoints);
		startActivityForResult(intent, 1);
	}
}
