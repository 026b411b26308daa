/*
 * Collects a coach search: a start station from a popup picker, a destination from a search screen
 * scoped to that start, and a departure date from a dialog that starts at today. Chosen stations
 * are kept in fields and shown on their buttons. The search button checks that both are set and
 * opens the ticket list with the two stations and the calendar as extras. A destination can only
 * be chosen after a start station, because the destination search sends the start station's id.
 */
package com.syvezo.coach.jiyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvezo.coach.R;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.views.DatePickDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CoachQueryActivity extends Activity implements View.OnClickListener {

    Button orgButton;

    private Button destButton;

    private View dateView;

    Calendar calendar;

    DatePickDialog dateDialog;

    /**
     * The date text includes the abbreviated weekday in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EEE");

    /**
     * Null until a start station is chosen; checked before both the destination search and the
     * ticket search.
     */
    CoachStation startStation;

    private CoachStation endStation;
    private StationPickerPopup startStationDialog;

    public void back(View v) {
        this.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the search screen, leave the
        // current choices unchanged. Request 0 sets the start station and request 1 the
        // destination, each from the station extra that the search screen returns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0:
                startStation = (CoachStation) data.getSerializableExtra("station");
                this.orgButton.setText(startStation.getStationName());
                break;
            case 1:
                endStation = (CoachStation) data.getSerializableExtra("station");
                this.destButton.setText(endStation.getStationName());
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(this.orgButton)) {
            showCoachStartStationDialog(view);
        } else if (view.equals(this.destButton)) {
            if (startStation == null) {
                AppUtils.showToast(R.string.toast_coach_start_empty);
            } else {
                Intent intent = new Intent(this, CoachStationInputActivity.class);
                // The search screen reads org for the origin id and tag to pick its hint.
                intent.putExtra("org", startStation);
                intent.putExtra("tag", "end");
                startActivityForResult(intent, 1);
            }
        } else if (view.equals(this.dateView)) {
            showDatePickDialog(view);
        } else if (view.getId() == R.id.coach_search_btn) {
            if (startStation == null) {
                AppUtils.showToast(R.string.toast_coach_start_empty);
            } else if (endStation == null) {
                AppUtils.showToast(R.string.toast_coach_end_empty);
            } else {
                Intent intent = new Intent(CoachQueryActivity.this, CoachTicketActivity.class);
                intent.putExtra("org", startStation);
                intent.putExtra("dest", endStation);
                // The Calendar travels as a Serializable under start_time, the key
                // CoachTicketActivity reads.
                intent.putExtra("start_time", calendar);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_query);

        orgButton = (Button) this.findViewById(R.id.coach_org_place);
        this.orgButton.setOnClickListener(this);

        destButton = (Button) this.findViewById(R.id.coach_dest_place);
        this.destButton.setOnClickListener(this);

        dateView = this.findViewById(R.id.coach_depart_date);
        this.dateView.setOnClickListener(this);

        // default to today
        calendar = Calendar.getInstance();
        TextView day = (TextView) findViewById(R.id.day);
        day.setText(R.string.today);
        TextView date = (TextView) findViewById(R.id.date);
        date.setText(dateFormat.format(calendar.getTime()));

        findViewById(R.id.coach_search_btn).setOnClickListener(this);

        // The popup and the dialog are built once and reused; the show methods below skip one that
        // is already visible.
        startStationDialog = new StationPickerPopup(this);
        startStationDialog.setStationListener(new StartStationListener(this));

        this.dateDialog = new DatePickDialog(this);
        this.dateDialog.setDateChangeListener(new DateChangeListener(this, day, date));
    }

    public void showCoachStartStationDialog(View v) {
        if (!startStationDialog.isShowing()) {
            startStationDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void showDatePickDialog(View v) {
        if (!dateDialog.isShowing()) {
            dateDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

}
