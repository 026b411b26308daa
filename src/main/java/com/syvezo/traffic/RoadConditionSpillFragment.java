/*
 * Shows road-condition spills in a pull-to-refresh list, loaded from TrafficManager in pages of
 * 20. A refresh, also run once from onCreateView, reloads from offset 0, while loadNextPage
 * continues from the current row count; SpillPageCallback receives each page together with its
 * start offset. A footer view holds a text with a ReloadClickListener and a loading layout, and is
 * attached or removed by showFooter and hideFooter. Tapping a row that has pictures opens
 * TrafficSpillPictureActivity with their URLs.
 */
package com.syvezo.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RoadConditionSpillFragment extends Fragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView pullRefreshList;
    LinearLayout footerLoading;
    TextView footerText;
    /**
     * Rows backing the adapter; their count is the offset of the next page.
     */
    List<RoadConditionSpill> spills = new ArrayList<RoadConditionSpill>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    BaseAdapter adapter = new RoadConditionSpillAdapter(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Images are cached both in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    private ListView listView;
    private View footerView;

    /**
     * Loads the next page starting at the current count, so 40 held rows start the request at 40.
     * Hides the footer's text and shows its loading view meanwhile.
     */
    final void loadNextPage() {
        footerText.setVisibility(View.GONE);
        footerLoading.setVisibility(View.VISIBLE);
        loadPage(spills.size());
    }

    // loads a page of 20 spills starting at pageStart
    private void loadPage(final int pageStart) {
        // The callback is given this fragment and pageStart, so each reply is tied to the offset
        // it was requested at.
        TrafficManager.loadRoadConditionSpills(pageStart, 20, new SpillPageCallback(this, pageStart));
    }


    final void showFooter() {
        // The threshold of 1 leaves room for one footer besides footerView, so footerView is added
        // only when at most that one is present, which avoids a second copy.
        if (listView.getFooterViewsCount() <= 1) {
            listView.addFooterView(footerView);
        }
    }

    final void hideFooter() {
        // Mirrors showFooter: footerView is removed only when more than that one other footer is
        // present.
        if (listView.getFooterViewsCount() > 1) {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is taken down before reloading from offset 0, so no retry or loading row
        // shows during the refresh.
        hideFooter();
        loadPage(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_road_condition_spill, container, false);
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setOnItemClickListener(this);
        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);

        // Inflated without a parent; it reaches the list only through showFooter.
        footerView = inflater.inflate(R.layout.view_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.empty_text);
        footerLoading = (LinearLayout) footerView.findViewById(R.id.spill_empty_layout);
        footerText.setOnClickListener(new ReloadClickListener(this));
        // Starts the first load as a refresh from offset 0 as soon as the views exist.
        onRefresh(pullRefreshList);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = listView.getHeaderViewsCount();
        // List positions include header views, so these are subtracted; a tap on the footer gives
        // an index at or past spills.size() and is ignored. For example, with one header, position
        // 3 selects spills[2].
        if ((position - headerViewsCount) < spills.size()) {
            RoadConditionSpill spill = spills.get(position - headerViewsCount);
            // Rows without pictures do nothing.
            if (spill.getPics().size() <= 0) {
                return;
            }
            String[] urls = new String[spill.getPics().size()];
            for (int i = 0; i < spill.getPics().size(); i++) {
                // Each picture id becomes a URL through TrafficManager, in list order.
                urls[i] = TrafficManager.getPictureUrl(spill.getPics().get(i).getId());
            }
            Intent intent = new Intent(getActivity(), TrafficSpillPictureActivity.class);
            intent.putExtra("pics", urls);
            startActivity(intent);
        }
    }
}
