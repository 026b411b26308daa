/*
 * Caches a ticket row's seven text views, kept as the row's tag, so CoachTicketAdapter can refill
 * recycled rows without repeated lookups.
 */
package com.syvezo.coach.jiyuan;

import android.widget.TextView;

class CoachTicketViewHolder {
    final CoachTicketAdapter adapter;

    CoachTicketViewHolder(CoachTicketAdapter adapter) {
        this.adapter = adapter;
    }

    TextView coachIdView;
    TextView orgStationView;
    TextView destStationView;
    TextView startTimeView;
    TextView vehicleTypeView;
    TextView priceView;
    TextView remainingTicketView;
}
