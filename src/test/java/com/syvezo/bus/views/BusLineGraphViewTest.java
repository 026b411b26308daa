/*
 * Builds a BusLineGraphView inside a Robolectric activity at a fixed 600 px width, gives it a
 * twelve-station line and one bus, then checks pixels in a rendered bitmap and what taps report.
 * The setup feeds the view no line, then a three-station line, then the whole line, idling the
 * main looper between steps, so every test sees the layout after the last change. draw renders the
 * current size into a bitmap, tap sends a short press, and inked measures drawn pixels. Both click
 * listeners append to told, so a test compares one ordered list of everything the view reported.
 */
package com.syvezo.bus.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvezo.AppTestCase;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Twelve stations in a 600 px wide graph, so columns are 100 px and rows 80 px; station i sits in
 * row i / 5, left to right on rows 0 and 2 and right to left on row 1.
 */
public class BusLineGraphViewTest extends AppTestCase {
	/**
	 * Positioned at 6.5, which the drawing test expects halfway between stations 6 and 7: on row
	 * 1, read right to left, that is x = (400 + 300) / 2 = 350.
	 */
	private final BusInfo bus = new BusInfo("豫U1234", 6.5f, false);
	/**
	 * Bus taps add a two-item list of the bus and its bounds, and station taps add a bare Integer
	 * index, so one equals check covers both the kind and the order of reports.
	 */
	private final List<Object> told = new ArrayList<Object>();
	private BusLineGraphView graph;

	@Before
	public void showLine() {
		List<BusStation> stations = new ArrayList<BusStation>();
		for (int i = 0; i < 12; i++) {
			stations.add(new BusStation("第" + i + "站站台"));
		}
		// Laid out and tapped with no line, then with a one-row line, then given the whole line: the
		// height follows it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		graph = new BusLineGraphView(activity);
		FrameLayout layout = new FrameLayout(activity);
		layout.addView(graph, new FrameLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(layout);
		shadowOf(Looper.getMainLooper()).idle();
		// This tap lands before any line or listener is set, so it must not throw, and it can add
		// nothing to told.
		tap(100, 40);
		graph.setBusLine(new BusLine(stations.subList(0, 3)));
		shadowOf(Looper.getMainLooper()).idle();
		// From here the line has twelve stations, which pushes the measured height from one row of
		// stations to three.
		graph.setBusLineAndStations(new BusLine(stations), -1, -1);
		graph.setBusInfos(Arrays.asList(bus));
		graph.setOnBusClickListener((view, tapped, bounds) -> told.add(Arrays.asList(tapped, bounds)));
		graph.setOnBusStationClickListener((view, index, x, y) -> told.add(index));
		// Without this idle the view would still carry the height measured for the three-station
		// line.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Bitmap draw() {
		// ARGB_8888 bitmaps start fully transparent, so any pixel the view leaves unpainted reads
		// 0, which both the "none" checks and inked depend on.
		Bitmap bitmap = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
		graph.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void tap(int x, int y) {
		// Both events share down time 0 and the up comes 50 ms later, so the view sees one short
		// press at a single point.
		graph.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		graph.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void drawsTheSnakeOfStationsWithTheBus() {
		assertEquals(600, graph.getWidth());
		// Twelve stations at five per row fill rows 0 to 2, and the measured height is four 80 px
		// rows.
		assertEquals(4 * 80, graph.getHeight());
		Bitmap b = draw();
		int green = 0xFF43A047, none = 0;
		// The line runs along row 0, down on the right, back along row 1, down on the left.
		assertEquals(green, b.getPixel(150, 80));
		// Between row 0 (y 80) and row 1 (y 160), the link is drawn only at the right end, where
		// station 4 turns into station 5.
		assertEquals(green, b.getPixel(500, 120));
		assertEquals(none, b.getPixel(100, 120));
		// Going from row 1 to row 2 the turn is on the left, from station 9 at x 100 down to
		// station 10.
		assertEquals(green, b.getPixel(100, 200));
		assertEquals(none, b.getPixel(500, 200));
		// Nodes: stops (grey) at stations 1, 5 and 9, the finish (red) at station 11 in row 2.
		for (int[] node : new int[][] {{200, 80}, {500, 160}, {100, 160}}) {
			assertEquals(0xFF757575, b.getPixel(node[0], node[1]));
		}
		assertEquals(0xFFE53935, b.getPixel(200, 240));
		// The bus (blue icon) halfway between stations 6 and 7, its id written under it.
		assertEquals(0xFF1565C0, b.getPixel(350, 146));
		// The band from y 163 to y 180 lies just below the icon's bottom edge at 160, so more than
		// 5 px of ink there is the plate text.
		assertTrue(inked(b, new Rect(310, 163, 390, 180)).height() > 5);
		// Station 0's name rises to the right of its node at 30 degrees.
		Rect name = inked(b, new Rect(100, 0, 200, 72));
		assertTrue(name.width() > 40 && name.height() > 30);
	}

	@Test
	public void aTapOnTheBusReportsItWithItsIconsBoundsOnScreen() {
		// Draws once before tapping, so the view has worked out where the bus icon sits.
		draw();
		tap(350, 148);
		int[] at = new int[2];
		graph.getLocationOnScreen(at);
		// The icon bounds in view coordinates are 40 by 28 px around x 350. They are shifted by
		// the view's place on screen because the listener reports screen coordinates.
		Rect icon = new Rect(330, 132, 370, 160);
		icon.offset(at[0], at[1]);
		// A single entry, so a tap on the icon reports the bus and no station.
		assertEquals(Arrays.asList(Arrays.asList(bus, icon)), told);
	}

	@Test
	public void aTapOnANodeReportsItsStationInSnakeOrderAndOtherTapsNothing() {
		// These taps map to stations 1, 5, 7, 9, 10 and 11. (110, 250) is 10 px off station 10's
		// centre at (100, 240) and still counts as a hit.
		int[][] nodes = {{200, 80}, {500, 160}, {300, 160}, {100, 160}, {110, 250}, {200, 240}};
		// Between rows, between nodes, where row 2 has no station, and past the last column.
		int[][] off = {{150, 120}, {150, 80}, {300, 240}, {590, 300}};
		for (int[] t : nodes) {
			tap(t[0], t[1]);
		}
		for (int[] t : off) {
			tap(t[0], t[1]);
		}
		// Only the node taps report, in tap order, each with its index along the snake.
		assertEquals(Arrays.asList(1, 5, 7, 9, 10, 11), told);
	}

	/** The bounds of the pixels drawn inside the given area. */
	private static Rect inked(Bitmap b, Rect area) {
		// Android's Rect.union takes over the other rectangle when this one is empty, so the first
		// inked pixel sets the bounds. If nothing is inked, the result stays empty with zero width
		// and height.
		Rect ink = new Rect();
		for (int x = area.left; x < area.right; x++) {
			for (int y = area.top; y < area.bottom; y++) {
				if (b.getPixel(x, y) != 0) {
					ink.union(new Rect(x, y, x + 1, y + 1));
				}
			}
		}
		return ink;
	}
}
