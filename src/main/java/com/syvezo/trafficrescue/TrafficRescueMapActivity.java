/*
 * Runs the map screen: the user's location, rescue-point markers, a radius circle around a chosen
 * centre and a driving route to a tapped marker. A long press or the nearby button sets
 * selectedPoint, draws the circle and fetches points that NearbySearchCallback filters by radius;
 * a marker tap calls searchRoute and onRouteResult draws the plan. The package's listeners and
 * overlays use this activity's package-private fields as shared state. The radius index arrives as
 * an intent extra and is returned on back.
 */
package com.syvezo.trafficrescue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elvoro.comboseekbar.ComboSeekBar;
import com.syvezo.R;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.LocationService;
import com.syvezo.common.utils.RouteSearch;
import com.syvezo.common.utils.RouteSearchListener;

import java.util.ArrayList;
import java.util.List;

public class TrafficRescueMapActivity extends Activity implements
		MKMapTouchListener, RouteSearchListener {
	MapView mapView = null;
	MapController mapController = null;
	LocationData locationData = null;
	MyLocationOverlay locationOverlay;
	private LocationService locationService;
	/**
	 * Registered with the location service in onCreate and unregistered in onDestroy.
	 */
	private MapLocationListener locationListener = new MapLocationListener(this);

	View popupView = null;
	TextView popupText;

	PopupOverlay popupOverlay = null;
	RouteOverlay routeOverlay;

	private RouteSearch routeSearch;
	RescuePointOverlay rescueOverlay;

	/**
	 * Null until a long press or the nearby button; while null, routes start from the last known
	 * location.
	 */
	private GeoPoint selectedPoint;
	private GraphicsOverlay radiusOverlay;
	private CenterOverlay centerOverlay;

	boolean firstFix = true;
	List<TrafficRescuePoint> rescuePoints = new ArrayList<TrafficRescuePoint>();
	/**
	 * Radii from resources, used both as circle size and as the distance limit for nearby points;
	 * labels show them in metres.
	 */
	int[] radiusOptions;
	/**
	 * Index into radiusOptions, taken from the intent's radius extra and changed by the seek bar.
	 */
	int radiusIndex;

	final void searchRoute(GeoPoint destPoint) {
		MKPlanNode start = new MKPlanNode();
		// With no chosen point and no location yet there is no start, so no search is made.
		if (this.selectedPoint == null) {
			if (locationService.getLastLocation() == null)
				return;
			final BDLocation location = locationService.getLastLocation();
			start.pt = new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
		} else {
			start.pt = this.selectedPoint;
		}

		MKPlanNode end = new MKPlanNode();
		end.pt = destPoint;
		// The shared RouteSearch reports to onRouteResult, registered in onCreate and onResume.
		this.routeSearch.drivingSearch(null, start, null, end);
	}

	private void searchNearbyTrafficRescuePoints(double lng, double lat) {
		// Asks for the first 100 points in one page; NearbySearchCallback then filters them by
		// distance.
		RescueApi.fetchRescuePoints(0, 100, new NearbySearchCallback(this, lat, lng));
	}

	public void drawRadius() {
		Geometry geometry = new Geometry();
		// Needs selectedPoint set; both callers assign it first.
		geometry.setCircle(this.selectedPoint, radiusOptions[radiusIndex]);

		Symbol fillSymbol = new Symbol();
		fillSymbol.setSurface(fillSymbol.new Color(80, 1, 146, 203),
				1, 3, new Symbol.Stroke(5,
						fillSymbol.new Color(176, 1, 146, 203)));
		Graphic graphic = new Graphic(geometry, fillSymbol);
		// The old circle is removed so only one ring shows.
		this.radiusOverlay.removeAll();
		this.radiusOverlay.setData(graphic);
	}

	@Override
	public void onRouteResult(MKDrivingRouteResult plan, int error) {
		// Only a successful non-null plan replaces the route; on error the old route stays.
		if ((error == 0) && (plan != null)) {
			if (this.routeOverlay != null)
				this.mapView.getOverlays().remove(this.routeOverlay);
			this.routeOverlay = new RouteOverlay(this, mapView);
			// Only the first plan's first route is drawn.
			this.routeOverlay.setData(plan.getPlan(0).getRoute(0));
			this.mapView.getOverlays().add(this.routeOverlay);
			this.mapView.refresh();
		}
	}

	public void back(View view) {
		Intent intent = new Intent();
		intent.putExtra("radius", radiusIndex);
		setResult(RESULT_OK, intent);
		onBackPressed();
	}

	public void moveMapToCenter(View view) {
		if (this.selectedPoint != null) {
			this.mapView.getController().animateTo(this.selectedPoint);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_rescue_map);
		this.mapView = ((MapView) findViewById(R.id.bmapView));
		this.mapController = this.mapView.getController();
		this.mapController.enableClick(true);
		this.mapController.setZoom(17.0F);
		this.mapView.regMapTouchListner(this);

		locationService = LocationService.getInstance();
		locationService.registerListener(this.locationListener);

		this.locationData = new LocationData();
		// With a cached location the map starts centred on it; otherwise the first update pans
		// there.
		if (locationService.getLastLocation() != null) {
			final BDLocation location = locationService.getLastLocation();
			this.locationData.latitude = location.getLatitude();
			this.locationData.longitude = location.getLongitude();
			this.locationData.accuracy = location.getRadius();
			this.locationData.direction = location.getDerect();

			GeoPoint point = new GeoPoint(
					(int) (this.locationData.latitude * 1E6),
					(int) (this.locationData.longitude * 1E6));
			this.mapController.setCenter(point);
		}
		this.locationOverlay = new MyLocationOverlay(this.mapView);
		this.locationOverlay.setData(this.locationData);
		this.mapView.getOverlays().add(this.locationOverlay);
		this.locationOverlay.enableCompass();

		Drawable mark = getResources().getDrawable(R.drawable.ic_launcher);
		this.centerOverlay = new CenterOverlay(this, mark);
		this.mapView.getOverlays().add(this.centerOverlay);

		this.radiusOverlay = new GraphicsOverlay(this.mapView);
		this.mapView.getOverlays().add(this.radiusOverlay);

		mark = getResources().getDrawable(R.drawable.traffic_rescue_point);
		this.rescueOverlay = new RescuePointOverlay(this, mark);
		this.mapView.getOverlays().add(this.rescueOverlay);

		List<TrafficRescuePoint> trafficRescuePoints = (List<TrafficRescuePoint>)getIntent().getSerializableExtra("rescue_points");
		// Points handed over from the list appear at once; an absent or empty extra leaves the
		// list empty.
		if ((trafficRescuePoints != null) && (trafficRescuePoints.size() > 0)){
			rescuePoints.clear();
			rescuePoints.addAll(trafficRescuePoints);
			rescueOverlay.updateItems();
		}
		this.mapView.refresh();

		this.routeSearch = RouteSearch.getInstance();
		this.routeSearch.setRouteSearchListener(this);

		this.popupView = super.getLayoutInflater().inflate(
				R.layout.rescue_point, null);
		this.popupText = ((TextView) this.popupView.findViewById(R.id.tvPopup));
		this.popupOverlay = new PopupOverlay(this.mapView,
				new MarkerPopupClickListener(this));

		ComboSeekBar combo = (ComboSeekBar) findViewById(R.id.combo);
		this.radiusOptions = getResources().getIntArray(
				R.array.traffic_rescue_radius);
		// The index defaults to 0 when the caller passes no radius.
		this.radiusIndex = getIntent().getIntExtra("radius", 0);
		List<String> radiusLabels = new ArrayList<String>();
		for (int i = 0; i < radiusOptions.length; ++i) {
			radiusLabels.add(String.valueOf(radiusOptions[i]) + "米");
		}
		combo.setAdapter(radiusLabels);
		combo.setSelection(radiusIndex);
		combo.setOnItemClickListener(new RadiusItemClickListener(this));
	}

	protected void onDestroy() {
		// LocationService and RouteSearch are shared instances, so the listeners are released before
		// the map is destroyed; otherwise they would keep updating this finished activity.
		this.locationService.unregisterListener(this.locationListener);
		this.routeSearch.setRouteSearchListener(null);
		this.mapView.destroy();
		super.onDestroy();
	}

	public void onMapClick(GeoPoint point) {
	}

	public void onMapDoubleClick(GeoPoint point) {
	}

	public void onMapLongClick(GeoPoint point) {
		this.selectedPoint = point;
		this.centerOverlay.centerAt(this.selectedPoint);
		drawRadius();
		this.mapView.refresh();

		// Microdegrees go back to degrees, e.g. 39915000 becomes 39.915, longitude first to match
		// the parameters.
		searchNearbyTrafficRescuePoints(this.selectedPoint.getLongitudeE6()
				/ 1E6, this.selectedPoint.getLatitudeE6() / 1E6);
	}

	protected void onPause() {
		this.mapView.onPause();
		super.onPause();
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.mapView.onRestoreInstanceState(savedInstanceState);
	}

	protected void onResume() {
		// A map opened above this one may have taken the shared route search and released it.
		this.routeSearch.setRouteSearchListener(this);
		this.mapView.onResume();
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.mapView.onSaveInstanceState(outState);
	}

	public void searchNearbyTrafficRescuePoints(View view) {
		// Without a last location only the locating message is shown.
		final BDLocation location = locationService.getLastLocation();
		if (location == null) {
			AppUtils.showToast(R.string.locating);
			return;
		}
		// The long-press marker is cleared, since the centre is now the user's own position.
		centerOverlay.removeAll();
		selectedPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
		drawRadius();

		searchNearbyTrafficRescuePoints(location.getLongitude(),
				location.getLatitude());
	}

	public void toTrafficRescueList(View view) {
		startActivity(new Intent(this, TrafficRescueListActivity.class));
	}
}
