/*
 * Exercises the rescue map activity through the drawing and projection of its MapView. Location
 * fixes sent through Robolectric's LocationManager shadow move the location dot. Long presses
 * filter the points to the radius chosen on the combo, and taps on markers show the address popup
 * and plan a route. Back returns the chosen radius as the activity result. Positions are converted
 * with toPixels and fromPixels, and colours are read by drawing the view into a bitmap. Every
 * check therefore depends on the map's linear projection and on the view having a non-zero size
 * after start.
 */
package com.syvezo.trafficrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syvezo.AppTestCase;
import com.syvezo.R;
import com.syvezo.common.utils.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TrafficRescueMapTest extends AppTestCase {
	private TrafficRescueMapActivity map;

	private MapView view() {
		return map.mapView;
	}

	private void fix(double lat, double lng) {
		// Builds a GPS fix stamped with the current wall-clock and elapsed time. It then idles the
		// main looper so that listeners on it receive the fix before the test goes on.
		Location location = new Location("gps");
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View target, int action, float x, float y) {
		// The event is dispatched straight to the view, so the view's own onTouchEvent and gesture
		// detector receive it without a window.
		long now = SystemClock.uptimeMillis();
		target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static void idleFor(long ms) {
		// Moves the paused main looper's clock forward and runs every message due within ms.
		// Robolectric fires the gesture detector's long-press and tap-confirm timers only this
		// way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Long-presses the map at (x, y) and waits for the filtered points. */
	private void longPress(int x, int y, int expected) throws Exception {
		touch(view(), MotionEvent.ACTION_DOWN, x, y);
		// Holding the press past the long-press timeout, with a 100 ms margin, makes
		// GestureDetector report onLongPress before the UP arrives.
		idleFor(ViewConfiguration.getLongPressTimeout() + 100);
		touch(view(), MotionEvent.ACTION_UP, x, y);
		waitFor(() -> map.rescueOverlay.size() == expected);
	}

	private void tap(Point p) {
		touch(view(), MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(view(), MotionEvent.ACTION_UP, p.x, p.y);
		// A single tap is confirmed only after the double-tap timeout passes with no second press.
		// The 500 ms wait is longer than the platform default of 300 ms, and it also runs anything
		// else posted to the looper, such as a route answer.
		idleFor(500);
	}

	private Point at(int index) {
		// The result depends on the current centre and zoom, so call this again after any move of
		// the map.
		return view().toPixels(map.rescueOverlay.getItem(index).getPoint());
	}

	private int pixel(int x, int y) {
		// Draws the whole view, children included, into a new bitmap. createBitmap throws when the
		// view has zero width or height, so the view must be laid out first.
		Bitmap bitmap = Bitmap.createBitmap(view().getWidth(), view().getHeight(), Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void fixesMoveTheMarkerLongPressShowsPointsInRadiusAndBackReturnsIt() throws Exception {
		map = start(TrafficRescueMapActivity.class, new Intent());
		int cx = view().getWidth() / 2, cy = view().getHeight() / 2;
		// Colour of an empty spot 40 px right of and below the centre, taken before anything is
		// drawn there, so that later drawing at that spot shows up as a change.
		int empty = pixel(cx + 40, cy + 40);
		fix(35.09, 112.60);
		// The second fix is 0.0005° further north and east. The marker follows it, while the
		// fromPixels check below shows the map stays centred on the first fix.
		fix(35.0905, 112.6005);
		Point marker = view().toPixels(new GeoPoint(35090500, 112600500));
		// 0xFF1E88E5 is the opaque dot colour MyLocationOverlay paints over its translucent
		// accuracy circle.
		assertEquals(0xFF1E88E5, pixel(marker.x, marker.y));
		assertEquals(new GeoPoint(35090000, 112600000), view().fromPixels(cx, cy));

		// A long press at the centre, which is the first fix, gives 3 points with ids 1, 2 and 3
		// in that order.
		longPress(cx, cy, 3);
		for (int i = 0; i < 3; i++)
			assertEquals(i + 1, (int) map.rescuePoints.get(i).getId());
		assertNotEquals(empty, pixel(cx + 40, cy + 40));

		View combo = map.findViewById(R.id.combo);
		// Right edge of the combo's content box. A touch 5 px inside it picks the last stop, which
		// the test expects to give 19 points and a radius of 3.
		int stop3 = combo.getWidth() - combo.getPaddingRight();
		touch(combo, MotionEvent.ACTION_DOWN, stop3 - 5, combo.getHeight() / 2);
		touch(combo, MotionEvent.ACTION_UP, stop3 - 5, combo.getHeight() / 2);
		longPress(cx, cy, 19);

		// back must return RESULT_OK with the radius chosen last (3) and finish the activity.
		map.back(null);
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		assertEquals(3, shadowOf(map).getResultIntent().getIntExtra("radius", -1));
		assertTrue(map.isFinishing());
	}

	@Test
	public void radiusFilterAtItsEdge() throws Exception {
		map = start(TrafficRescueMapActivity.class, new Intent());
		fix(35.09, 112.60);
		int x = view().getWidth() / 2, y = view().getHeight() / 2;
		// Point 4 lies 1026 m north-east of the fix; walk east until it is within 1000 m.
		while (true) {
			// Each step east moves one pixel, about scale() microdegrees. The loop stops at the
			// first x where point 4 is less than 1000 m away.
			GeoPoint p = view().fromPixels(x, y);
			// getDistance takes degrees, hence the division of the microdegree values by 1e6.
			if (AppUtils.getDistance(p.getLatitudeE6() / 1e6, p.getLongitudeE6() / 1e6, 35.095608, 112.60894) < 1000)
				break;
			x++;
		}
		// Point 4 is within 1000 m at x, giving 4 points, but one pixel west it is outside, giving
		// 3. This pins the filter edge to a single pixel.
		longPress(x, y, 4);
		longPress(x - 1, y, 3);
	}

	@Test
	public void locateAndRouteNeedAFixOrACentre() throws Exception {
		TrafficRescueListActivity list = start(TrafficRescueListActivity.class, new Intent());
		// Opening the map from the list passes the 20 loaded points, which the map shows as 20
		// items before any search.
		waitFor(() -> list.rescuePoints.size() == 20);
		list.toTrafficRescueMap(null);
		map = (TrafficRescueMapActivity) next(list);
		assertEquals(20, map.rescueOverlay.size());

		// Before any fix, a search only shows the locating toast.
		map.searchNearbyTrafficRescuePoints((View) null);
		assertEquals(map.getString(R.string.locating), ShadowToast.getTextOfLatestToast());

		// Without a fix or a centre the popup shows the address but no route is planned.
		map.mapController.setCenter(map.rescueOverlay.getItem(0).getPoint());
		tap(at(0));
		assertEquals("济源市济源大道10号", map.popupText.getText().toString());
		assertEquals(view(), map.popupView.getParent());
		assertNull(map.routeOverlay);

		// From here the fix is the start point of a route.
		fix(35.093, 112.60);
		Point from = view().toPixels(new GeoPoint(35093000, 112600000)), to = at(0);
		// The midpoint of the line from the fix to item 0 is sampled before a route exists. A
		// changed pixel there after the tap shows the straight route line drawn between them.
		int mid = pixel((from.x + to.x) / 2, (from.y + to.y) / 2);
		// tap idles the looper, which also runs the route answer that MKSearch posts to the main
		// looper.
		tap(to);
		assertTrue(view().getOverlays().contains(map.routeOverlay));
		assertNotEquals(mid, pixel((from.x + to.x) / 2, (from.y + to.y) / 2));

		// A search after a fix replaces the items with the 4 points near it and removes the old
		// route and popup.
		map.searchNearbyTrafficRescuePoints((View) null);
		waitFor(() -> map.rescueOverlay.size() == 4);
		assertTrue(!view().getOverlays().contains(map.routeOverlay));
		assertNull(map.popupView.getParent());
		// Tapping the new first item shows its address and plans a route again from the fix.
		tap(at(0));
		assertEquals("济源市济源大道10号", map.popupText.getText().toString());
		assertTrue(view().getOverlays().contains(map.routeOverlay));
	}
}
