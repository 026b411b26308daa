/*
 * Lets the user search coach stations by name and returns the picked one to the caller. It expects
 * the origin station in the org extra and uses tag to choose the input hint. searchStations
 * queries the server with the origin's id, and a tapped row is sent back in the station extra with
 * RESULT_OK.
 */
package com.syvezo.coach.jiyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.syvezo.coach.R;

import java.util.ArrayList;
import java.util.List;

public class CoachStationInputActivity extends Activity implements AdapterView.OnItemClickListener {

    EditText searchEdit;
    ProgressBar progressBar;

    /**
     * Backing list for the result rows; onItemClick indexes it by position, so the adapter must
     * list stations in this same order.
     */
    List<CoachStation> stations = new ArrayList<CoachStation>();

    Handler handler = new SearchHandler(this);

    BaseAdapter adapter = new StationSearchAdapter(this);
    private CoachStation originStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_input_layout);

        originStation = (CoachStation) getIntent().getSerializableExtra("org");

        progressBar = (ProgressBar) findViewById(R.id.progress);
        findViewById(R.id.search_map_btn).setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        String tag = getIntent().getStringExtra("tag");
        // The tag match ignores case; any other or missing tag leaves the layout's own hint.
        if ("start".equalsIgnoreCase(tag)) {
            searchEdit.setHint(R.string.prompt_coach_start);
        } else if ("end".equalsIgnoreCase(tag)) {
            searchEdit.setHint(R.string.prompt_coach_end);
        }
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        ListView stationListView = (ListView) findViewById(R.id.result_list);
        stationListView.setAdapter(adapter);
        stationListView.setOnItemClickListener(this);
    }

    public void back(View v) {
        this.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoachStation station = stations.get(position);

        Intent intent = new Intent();
        intent.putExtra("station", station);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the progress bar before the request; the org extra must have been present, since its
     * station id scopes the search.
     */
    final void searchStations(String key) {
        progressBar.setVisibility(View.VISIBLE);
        CoachApi.searchStations(key, originStation.getStationId(),
                new StationSearchCallback(this));
    }

}
