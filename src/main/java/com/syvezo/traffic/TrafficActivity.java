/*
 * Hosts three tabs over a ViewPager holding the road list, road condition and spill fragments. A
 * tab click moves the pager, and the pager's page change listener calls selectTab. This way the
 * tab highlight follows the shown page whether the change came from a click or a swipe.
 */
package com.syvezo.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class TrafficActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager pager;
	private ArrayList<View> tabViews;
	/**
	 * This order must match the fragments list and the indices in onClick: position 0 is the road
	 * list, 1 the conditions and 2 the spill.
	 */
	private int[] tabIds = new int[] { R.id.tab_road_list, R.id.tab_road_traffic, R.id.tab_road_spill };
	private ArrayList<Fragment> fragments;

	private ViewPager.OnPageChangeListener pageListener = new TrafficPageChangeListener(this);

	void selectTab(int idx) {
		for (int i = 0; i < tabViews.size(); i++) {
			View tab = tabViews.get(i);
			if (idx == i) {
				// The selected tab is made unclickable, so tapping it again does nothing.
				tab.setClickable(false);
				tab.setSelected(true);
			} else {
				tab.setClickable(true);
				tab.setSelected(false);
			}
		}
	}

	public void back(View v) {
		onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tab_road_list) {
			pager.setCurrentItem(0);
		} else if (id == R.id.tab_road_traffic) {
			pager.setCurrentItem(1);
		} else if (id == R.id.tab_road_spill) {
			pager.setCurrentItem(2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic);

		tabViews = new ArrayList<View>();
		for (int i = 0; i < tabIds.length; i++) {
			View tab = findViewById(tabIds[i]);
			tab.setOnClickListener(this);
			tabViews.add(tab);
		}

		fragments = new ArrayList<Fragment>();
		fragments.add(new RoadListFragment());
		fragments.add(new RoadConditionFragment());
		fragments.add(new RoadConditionSpillFragment());

		pager = (ViewPager) findViewById(R.id.viewpager);
		TrafficPagerAdapter pagerAdapter = new TrafficPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageListener);

		// The start page is marked by hand rather than left to wait on a page change.
		selectTab(0);
	}

	public void toTrafficSpillEdit(View v) {
		Intent intent = new Intent(this, TrafficSpillEditActivity.class);
		startActivity(intent);
	}
}
