/*
 * Shows road conditions in a pull-to-refresh list, fetched from TrafficManager 20 at a time. A
 * pull, and each creation of the view, requests offset 0, while loadNextPage continues from the
 * number of conditions already held. The page callback receives the fragment and the offset it
 * asked for, and the adapter reads the shared conditions list.
 */
package com.syvezo.traffic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RoadConditionFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	List<RoadCondition> conditions = new ArrayList<RoadCondition>();
	PullToRefreshListView refreshListView;
	TextView footerText;
	LinearLayout footerLoading;

	private ListView listView;
	private View footerView;
	BaseAdapter adapter = new RoadConditionAdapter(this);

	final void loadNextPage() {
		footerText.setVisibility(View.GONE);
		footerLoading.setVisibility(View.VISIBLE);
		// The next offset is the count already loaded, so with 40 conditions it asks for items 40
		// to 59.
		loadPage(conditions.size());
	}

	private void loadPage(int offset) {
		TrafficManager.getRoadConditions(offset, 20, new RoadConditionPageCallback(this, offset));
	}

	final void addFooter() {
		// A footer count above one is taken to mean this footer is attached, so it is never added
		// twice.
		if (listView.getFooterViewsCount() <= 1) {
			listView.addFooterView(footerView);
		}
	}

	final void removeFooter() {
		if (listView.getFooterViewsCount() > 1) {
			listView.removeFooterView(footerView);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh starts again from offset 0, so the footer is taken off first.
		removeFooter();
		loadPage(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_traffic_traffic, container, false);
		refreshListView = (PullToRefreshListView) root.findViewById(R.id.list_view);
		refreshListView.setOnRefreshListener(this);

		listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		footerView = inflater.inflate(R.layout.item_listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerLoading = (LinearLayout) footerView.findViewById(R.id.footer_loading);
		footerText.setOnClickListener(new RetryClickListener(this));

		// listView and footerView are assigned above, so removeFooter can use them when this runs.
		onRefresh(refreshListView);
		return root;
	}

}
