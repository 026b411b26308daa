/*
 * Handles taps on the home grid. It takes the key of the item at the tapped position from
 * MainActivity.items and compares it case-insensitively with each known key in turn, starting at
 * most one activity. Keys bus, bike, taxi and coach first ask config whether the service is
 * enabled; if not, they show MainActivity's unavailable tip. Taxi then goes through the activity's
 * auth check rather than opening a screen directly. Keys without a branch do nothing.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvezo.bicycle.activity.BicycleActivity;
import com.syvezo.bus.activity.BusActivity;
import com.syvezo.bus.activity.BusBulletinActivity;
import com.syvezo.coach.jiyuan.CoachQueryActivity;
import com.syvezo.common.activity.SettingActivity;
import com.syvezo.flight.FlightActivity;
import com.syvezo.kuaidi.KuaidiQueryActivity;
import com.syvezo.poi.DrivingNaviActivity;
import com.syvezo.poi.PoiNearbyActivity;
import com.syvezo.ruralbus.RuralBusActivity;
import com.syvezo.traffic.TrafficActivity;
import com.syvezo.trafficrescue.TrafficRescueListActivity;
import com.syvezo.train.TrainActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.zxing.CaptureActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    
    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly, so the grid must show that list in the same order.
        final String key = this.activity.items.get(position).key;
        // equalsIgnoreCase compares whole strings, so bus does not match bus_bulletin, which has
        // its own branch further down.
        if(key.equalsIgnoreCase("bus")) {
            // The key is passed as stored, here bus, so config must use the same name.
            if(!this.activity.config.isServiceEnabled(key)) {
                this.activity.showUnavailableTip();
            } else {
                this.activity.startActivity(new Intent(this.activity, BusActivity.class));
            }
        } else if(key.equalsIgnoreCase("bike")) {
            if(!this.activity.config.isServiceEnabled(key)) {
                this.activity.showUnavailableTip();
            } else {
                this.activity.startActivity(new Intent(this.activity, BicycleActivity.class));
            }
        } else if(key.equalsIgnoreCase("taxi")) {
            if(!this.activity.config.isServiceEnabled(key)) {
                this.activity.showUnavailableTip();
            } else {
                // Depending on the user's auth value, this may open VerifyActivity or
                // TaxiActivity, or only show a message.
                this.activity.checkAuthAndNavigate();
            }
        } else if(key.equalsIgnoreCase("coach")) {
            if(!this.activity.config.isServiceEnabled(key)) {
                this.activity.showUnavailableTip();
            } else {
                this.activity.startActivity(new Intent(this.activity, CoachQueryActivity.class));
            }
        } else if(key.equalsIgnoreCase("train")) {
            // Train, flight and the remaining keys open their screens with no service check.
            this.activity.startActivity(new Intent(this.activity, TrainActivity.class));
        } else if(key.equalsIgnoreCase("flight")) {
            this.activity.startActivity(new Intent(this.activity, FlightActivity.class));
        } else if(key.equalsIgnoreCase("traffic")) {
            this.activity.startActivity(new Intent(this.activity, TrafficActivity.class));
        } else if(key.equalsIgnoreCase("navigation")) {
            this.activity.startActivity(new Intent(this.activity, DrivingNaviActivity.class));
        } else if(key.equalsIgnoreCase("user")) {
            // Uses request code 0 like openUserPage, so MainActivity handles the result the same
            // way.
            this.activity.startActivityForResult(new Intent(this.activity, UserActivity.class), 0);
        } else if(key.equalsIgnoreCase("set")) {
            this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
        } else if(key.equalsIgnoreCase("barcode")) {
            this.activity.startActivity(new Intent(this.activity, CaptureActivity.class));
        } else if(key.equalsIgnoreCase("nearby")) {
            this.activity.startActivity(new Intent(this.activity, PoiNearbyActivity.class));
        } else if(key.equalsIgnoreCase("ruralBus")) {
            this.activity.startActivity(new Intent(this.activity, RuralBusActivity.class));
        } else if(key.equalsIgnoreCase("bus_bulletin")) {
            this.activity.startActivity(new Intent(this.activity, BusBulletinActivity.class));
        } else if(key.equalsIgnoreCase("traffic_rescue")) {
            this.activity.startActivity(new Intent(this.activity, TrafficRescueListActivity.class));
        } else if(key.equalsIgnoreCase("kuaidi")) {
            this.activity.startActivity(new Intent(this.activity, KuaidiQueryActivity.class));
        }
    }
}
