/*
 * Shows a two-wheel popup for choosing a coach station. The left wheel lists the cities from the
 * station map loaded through CoachApi, and the right wheel lists that city's stations. The city
 * wheel's change and scroll listeners share the scrolling flag and call loadStations, so the
 * station wheel is rebuilt once for each settled city choice. Confirm resolves the two selected
 * indices back to a CoachStation from the same map and passes it to the station listener, and both
 * buttons dismiss the popup.
 */
package com.syvezo.coach.jiyuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvezo.coach.R;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StationPickerPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private StationSelectedListener stationListener;
    private PickerCancelListener cancelListener;
    WheelView cityWheel;
    private WheelView stationWheel;
    String[] cityNames;
    /**
     * True while the city wheel is being dragged; CityWheelScrollListener sets and clears it, and
     * CityWheelChangedListener reads it.
     */
    boolean scrolling = false;
    private Map<String, List<CoachStation>> stationsByCity;

    public StationPickerPopup(Context context) {
        this(context, null);
    }

    public StationPickerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.coach_station_select_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.animation_push_bottom);
        setFocusable(true);
        setOutsideTouchable(true);

        this.stationsByCity = CoachApi.loadStationMap(context);
        // City order follows the map's key set, and wheel indices are turned back into cities
        // through this array on change, on scroll end and on confirm. With an empty map,
        // cityNames[0] below throws ArrayIndexOutOfBoundsException.
        cityNames = this.stationsByCity.keySet().toArray(new String[0]);

        cityWheel = (WheelView) view.findViewById(R.id.city);
        cityWheel.setVisibleItems(7);
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this.context,
                cityNames);
        cityAdapter.setTextSize(18);
        cityWheel.setViewAdapter(cityAdapter);
        stationWheel = (WheelView) view.findViewById(R.id.station);
        stationWheel.setVisibleItems(7);
        cityWheel.addChangingListener(new CityWheelChangedListener(this));
        cityWheel.addScrollingListener(new CityWheelScrollListener(this));
        // The listeners are already attached here, so setCurrentItem may also trigger a reload.
        // The explicit loadStations call below fills the station wheel even if no change event
        // fires because the index is already 0.
        cityWheel.setCurrentItem(0);
        loadStations(cityNames[0]);

        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    void loadStations(String cityName) {
        // Every city passed in comes from cityNames, the map's own key set; a name missing from
        // the map would return null here, and toArray would throw.
        List<CoachStation> stations = this.stationsByCity.get(cityName);
        ArrayWheelAdapter<CoachStation> stationAdapter = new ArrayWheelAdapter<CoachStation>(this.context,
                stations.toArray(new CoachStation[0]));
        stationAdapter.setTextSize(18);
        stationWheel.setViewAdapter(stationAdapter);
        // Resets the selection to the first station so that an index left over from the previous
        // city cannot point past the new list.
        stationWheel.setCurrentItem(0);
    }

    public void setStationListener(StationSelectedListener stationListener) {
        this.stationListener = stationListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn) {
            String cityName = cityNames[cityWheel.getCurrentItem()];
            // Resolves the station from the two wheel indices against the same map and lists the
            // adapters were built from, so index 2 on the station wheel is element 2 of that
            // city's list.
            CoachStation station = this.stationsByCity.get(cityName).get(stationWheel.getCurrentItem());
            if (stationListener != null) {
                stationListener.onStationSelected(station);
            }
        } else if (v.getId() == R.id.cancel_btn) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        }

        // Runs after either listener, so the callbacks see the popup while it is still showing.
        dismiss();
    }
}
