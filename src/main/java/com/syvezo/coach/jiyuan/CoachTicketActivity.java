/*
 * Lists the coaches between two stations on one day. onCreate reads the org, dest and start_time
 * extras, shows the route name and date, attaches the adapter and runs the first query. The
 * previous-day and next-day handlers shift the same calendar by one day and query again. Each
 * query opens a progress dialog and hands the result to CoachTicketListCallback.
 */
package com.syvezo.coach.jiyuan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.coach.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CoachTicketActivity extends Activity {

    List<CoachTicket> tickets = new ArrayList<CoachTicket>();
    private Calendar calendar;
    /**
     * Dates go to both the server and the day label as year-month-day, without the weekday.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private ListView ticketList;

    ProgressDialog progressDialog;
    BaseAdapter ticketAdapter = new CoachTicketAdapter(this);

    private TextView dayText;

    CoachStation fromStation;
    CoachStation toStation;

    private void queryTickets() {
        // The user can't cancel the dialog, and each query replaces this field with a new dialog.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.coach_progress_querying), false, false);
        CoachApi.queryTicketList(fromStation.getStationName(), fromStation.getStationId(),
                toStation.getStationName(), dateFormat.format(calendar.getTime()),
                new CoachTicketListCallback(this));
    }

    public void back(View v) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_ticket);

        Intent intent = getIntent();
        fromStation = (CoachStation) intent.getSerializableExtra("org");
        toStation = (CoachStation) intent.getSerializableExtra("dest");
        calendar = (Calendar) intent.getSerializableExtra("start_time");

        StringBuilder builder = new StringBuilder();
        builder.append(fromStation.getStationName()).append("-");
        builder.append(toStation.getStationName());
        TextView routeNameText = (TextView) findViewById(R.id.coach_route_name);
        routeNameText.setText(builder.toString());

        dayText = (TextView) findViewById(R.id.coach_day);
        dayText.setText(dateFormat.format(calendar.getTime()));

        ticketList = (ListView) findViewById(R.id.coach_list);
        ticketList.setAdapter(ticketAdapter);

        queryTickets();
    }

    public void queryCoachNextDay(View view) {
        // Calendar.add carries over month and year ends, so stepping past the last day of a month
        // moves into the next one.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        dayText.setText(dateFormat.format(calendar.getTime()));
        queryTickets();
    }

    public void queryCoachPreDay(View view) {
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        dayText.setText(dateFormat.format(calendar.getTime()));
        queryTickets();
    }

}
