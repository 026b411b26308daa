/*
 * Binds the activity's tickets list to list rows, one row per ticket, and reuses row views through
 * a CoachTicketViewHolder stored as each view's tag. The adapter keeps no data of its own: count
 * and items are read live from the activity, so the activity must call notifyDataSetChanged after
 * it changes the list. Origin and destination come from the activity's selected stations, not from
 * the ticket.
 */
package com.syvezo.coach.jiyuan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.coach.R;

class CoachTicketAdapter extends BaseAdapter {
    final CoachTicketActivity activity;

    CoachTicketAdapter(CoachTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoachTicketViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so the seven findViewById lookups
        // run only when a row is first inflated.
        if (convertView != null) {
            viewHolder = (CoachTicketViewHolder) convertView.getTag();
        } else {
            // Inflated with a null root, so the layout_ attributes on the item's root element are
            // ignored and the list supplies its own layout params.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.coach_ticket_item, null);
            viewHolder = new CoachTicketViewHolder(this);
            viewHolder.coachIdView = (TextView) convertView.findViewById(R.id.coach_id);
            viewHolder.orgStationView = (TextView) convertView.findViewById(R.id.org_station);
            viewHolder.destStationView = (TextView) convertView.findViewById(R.id.dest_station);
            viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.start_time);
            viewHolder.vehicleTypeView = (TextView) convertView.findViewById(R.id.vehicle_type);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            viewHolder.remainingTicketView = (TextView) convertView.findViewById(R.id.remaining_ticket);
            convertView.setTag(viewHolder);
        }

        CoachTicket ticket = this.activity.tickets.get(position);

        viewHolder.coachIdView.setText(ticket.getBusId());
        // Every row shows the same origin and destination from the activity's current query, so
        // fromStation and toStation must be set whenever the list has items.
        viewHolder.orgStationView.setText(this.activity.fromStation.getStationName());
        viewHolder.destStationView.setText(this.activity.toStation.getStationName());
        viewHolder.startTimeView.setText(ticket.getStartTime());
        viewHolder.vehicleTypeView.setText(ticket.getVehicleType());
        // Numbers go through String.valueOf because TextView.setText with an int reads it as a
        // string resource id rather than as text.
        viewHolder.priceView.setText(String.valueOf(ticket.getFullPrice()));
        viewHolder.remainingTicketView.setText(String.valueOf(ticket.getAvaliableSeatsNum()));

        return convertView;
    }
}
