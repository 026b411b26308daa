/*
 * Drives the coach query the way a user would: log in, open it from the home grid, turn the two
 * wheels of the origin popup, search for a destination in a second activity, set the date, then
 * read the ticket list. Time is virtual, so helpers advance the main looper by set amounts (idle),
 * and waitFor is used where the work runs off the main thread. Each popup lookup takes the window
 * shown most recently, so wheel and the confirm button always refer to the picker opened last.
 * Activity results are fed back by hand through the shadow, because Robolectric does not hand them
 * back between activities by itself.
 */
package com.syvezo.coach.jiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvezo.AppTestCase;
import com.syvezo.activity.MainActivity;
import com.syvezo.coach.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/** The coach query from the home screen's tile to the ticket list. */
public class CoachTest extends AppTestCase {
	private static void idle(int ms) {
		// idleFor moves the main looper's clock forward and runs everything posted until then,
		// including wheel scroll animations and delayed searches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static PopupWindow popup() {
		// Returns the popup shown most recently even after it closes, which is what lets callers
		// assert that it is no longer showing.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static WheelView wheel(int id) {
		// Only valid once a picker popup has been shown; before that popup() gives nothing to
		// search.
		return (WheelView) popup().getContentView().findViewById(id);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Reads the labels through the adapter, so it covers every item, not only the rows the wheel
	 * currently shows.
	 */
	private static List<String> items(WheelView wheel) {
		ArrayWheelAdapter<?> adapter = wheel.getViewAdapter();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			items.add(adapter.getItemText(i));
		}
		return items;
	}

	/** Drags the wheel up by the given rows (one row: twice the text size) over ms, then lets go. */
	private static void drag(WheelView wheel, int rows, long ms) {
		// The size is in sp, so it is converted to px before doubling: for example, 16 sp at
		// density 1.5 gives 2 * 24 = 48 px per row.
		float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				wheel.getViewAdapter().getTextSize(), wheel.getResources().getDisplayMetrics());
		long t = SystemClock.uptimeMillis();
		// The drag starts at y 400 and moves upward (y decreases), which advances the wheel to
		// later items. A negative row count moves it downward instead.
		float y = 400;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Four evenly spaced moves mean the release speed depends on ms alone: over 800 ms each
		// step takes 200 ms, so the wheel stops where it is let go, while over 40 ms each step
		// takes 10 ms and the wheel flings on.
		for (int i = 1; i <= 4; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 4, MotionEvent.ACTION_MOVE, 10,
					y - rows * row * i / 4, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
		// Gives the scroll or fling 300 ms of looper time to settle before the current item is
		// read.
		idle(300);
	}

	/** Opens the coach query from the home screen's coach tile, as a user does. */
	private static CoachQueryActivity openQuery() throws Exception {
		login("demo");
		// login has to come first, because the home screen is started for a logged-in user.
		MainActivity home = start(MainActivity.class, new Intent());
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.menuGrid);
		// Walks the grid tiles by index until one's title matches. Each tile is built fresh by the
		// adapter, not taken from the screen, and then clicked at its own position.
		for (int i = 0;; i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			if (text(tile.findViewById(R.id.menuTitle)).equals("长途汽车")) {
				grid.performItemClick(tile, i, i);
				// next returns the activity the home screen just started.
				return (CoachQueryActivity) next(home);
			}
		}
	}

	private static void turnTo(WheelView wheel, String item) {
		// The row count is the target index minus the current index, and 800 ms is slow enough
		// that the wheel lands exactly on the target without flinging.
		drag(wheel, items(wheel).indexOf(item) - wheel.getCurrentItem(), 800);
	}

	/** Opens the origin picker, turns its wheels to the given city and station and confirms. */
	private static void pickOrigin(CoachQueryActivity query, String city, String station) {
		query.findViewById(R.id.coach_org_place).performClick();
		assertTrue(popup().isShowing());
		turnTo(wheel(R.id.city), city);
		turnTo(wheel(R.id.station), station);
		// Confirming is what closes the popup and writes the chosen station into the origin field.
		popup().getContentView().findViewById(R.id.confirm_btn).performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void tileOpensTodaysQueryAndTheWheelsPickTheOrigin() throws Exception {
		CoachQueryActivity query = openQuery();
		// A new query defaults to today, and the date text uses the same pattern and default
		// locale as the formatter here.
		assertEquals("今天", text(query.findViewById(R.id.day)));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd EEE").format(Calendar.getInstance().getTime()),
				text(query.findViewById(R.id.date)));

		query.findViewById(R.id.coach_org_place).performClick();
		WheelView cities = wheel(R.id.city), stations = wheel(R.id.station);
		// Compared as sets, so only which cities the wheel offers is checked, not their order.
		assertEquals(new HashSet<String>(Arrays.asList("济源", "焦作", "洛阳", "郑州", "新乡")),
				new HashSet<String>(items(cities)));
		Map<String, List<CoachStation>> all = CoachApi.loadStationMap(query);
		// Turning by one row moves one city on and reloads that city's stations.
		drag(cities, 1, 800);
		assertEquals(1, cities.getCurrentItem());
		// The two lists are compared by their string forms, which only match if each station
		// prints the same text its wheel row shows.
		assertEquals(String.valueOf(all.get(items(cities).get(1))), String.valueOf(items(stations)));
		// A fast swipe of one row flings further on, and the stations follow where it settles.
		drag(cities, 1, 40);
		// One row dragged in 40 ms has to travel more than one item, so after a single step from
		// item 1 the wheel ends past item 2.
		assertTrue(cities.getCurrentItem() > 2);
		assertEquals(String.valueOf(all.get(items(cities).get(cities.getCurrentItem()))),
				String.valueOf(items(stations)));

		// turnTo works from wherever the fling stopped, because it measures the distance from the
		// current item.
		pickOrigin(query, "济源", "济源汽车客运西站");
		assertEquals("济源汽车客运西站", text(query.findViewById(R.id.coach_org_place)));
	}

	/** The texts of the given view in each row the list shows. */
	private static List<String> column(ListView list, int id) {
		// Running pending posts first lets the list lay out its rows. getChildCount counts only
		// the rows on screen, not every adapter item.
		idle(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(text(list.getChildAt(i).findViewById(id)));
		}
		return texts;
	}

	@Test
	public void aNewUserQueriesFromTheTileToTheTicketList() throws Exception {
		CoachQueryActivity query = openQuery();
		query.findViewById(R.id.coach_dest_place).performClick();
		// Both the destination field and the search button refuse until an origin is chosen, each
		// showing the same toast.
		assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());
		query.findViewById(R.id.coach_search_btn).performClick();
		assertEquals("请选择出发地", ShadowToast.getTextOfLatestToast());
		// The search button started nothing without an origin.
		assertNull(shadowOf(query).getNextStartedActivity());
		pickOrigin(query, "济源", "济源汽车客运总站");
		query.findViewById(R.id.coach_search_btn).performClick();
		assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

		query.findViewById(R.id.coach_dest_place).performClick();
		// The request is only peeked here, so the same intent can be passed back with the result
		// once the input screen finishes.
		Intent asked = shadowOf(query).peekNextStartedActivityForResult().intent;
		CoachStationInputActivity input = (CoachStationInputActivity) next(query);
		ListView list = (ListView) input.findViewById(R.id.result_list);
		View progress = input.findViewById(R.id.progress);
		// The search waits for the typing to pause, then lists the reachable names containing the text.
		input.searchEdit.setText("郑");
		// Four hundred milliseconds after typing, no search has begun, since the progress view
		// never showed; the next 100 ms let it start, and waitFor covers the part that runs in the
		// background.
		idle(400);
		assertEquals(View.GONE, progress.getVisibility());
		idle(100);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals(Arrays.asList("郑州", "新郑"), column(list, R.id.name));
		input.searchEdit.setText("");
		idle(500);
		// Clearing the text empties the list instead of listing every name.
		assertEquals(0, list.getAdapter().getCount());
		input.searchEdit.setText("郑州");
		idle(500);
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Picking a row finishes the input screen and leaves its result on the shadow to be passed
		// back.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(input.isFinishing());
		shadowOf(query).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		assertEquals("郑州", text(query.findViewById(R.id.coach_dest_place)));

		query.findViewById(R.id.coach_search_btn).performClick();
		CoachTicketActivity tickets = (CoachTicketActivity) next(query);
		ListView rows = (ListView) tickets.findViewById(R.id.coach_list);
		// The ticket screen shows a dialog while it loads, and its rows are read only after the
		// dialog hides.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("济源汽车客运总站-郑州", text(tickets.findViewById(R.id.coach_route_name)));
		// Rows come in start-time order, which is the reverse of their coach ids in the next
		// check.
		assertEquals(Arrays.asList("06:30", "09:00", "14:00"), column(rows, R.id.start_time));
		assertEquals(Arrays.asList("JY0103", "JY0102", "JY0101"), column(rows, R.id.coach_id));
		assertEquals(Arrays.asList("大型高一级", "大型高二级", "中型高级"), column(rows, R.id.vehicle_type));
		assertEquals(Arrays.asList("50", "50", "50"), column(rows, R.id.price));
		assertEquals(Arrays.asList("35", "36", "26"), column(rows, R.id.remaining_ticket));
	}

	@Test
	public void dateDialogSetsTodayTomorrowOrOther() throws Exception {
		CoachQueryActivity query = openQuery();
		// Each pass uses an offset from the real current day: 1 gives the tomorrow label, 5 the
		// other label, and 0 checks that the label goes back to today after being changed.
		String[] labels = {"明天", "其他", "今天"};
		int[] offsets = {1, 5, 0};
		for (int i = 0; i < 3; i++) {
			query.findViewById(R.id.coach_depart_date).performClick();
			PopupWindow popup = popup();
			assertTrue(popup.isShowing());
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DAY_OF_YEAR, offsets[i]);
			((DatePicker) popup.getContentView().findViewById(R.id.date_picker)).updateDate(
					day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			popup.getContentView().findViewById(R.id.confirm_btn).performClick();
			assertFalse(popup.isShowing());
			assertEquals(labels[i], text(query.findViewById(R.id.day)));
			assertEquals(new SimpleDateFormat("yyyy-MM-dd EEE").format(day.getTime()),
					text(query.findViewById(R.id.date)));
		}
	}

	@Test
	public void ticketsFollowTheDayAndAFailedQueryKeepsTheRows() throws Exception {
		// Starts the ticket screen directly with its org, dest and start_time extras, skipping the
		// query screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachTicketActivity.class);
		CoachStation from = new CoachStation(), to = new CoachStation();
		from.setStationId("JY01");
		from.setStationName("济源汽车客运总站");
		to.setStationName("郑州");
		intent.putExtra("org", from).putExtra("dest", to).putExtra("start_time", Calendar.getInstance());
		CoachTicketActivity tickets = start(CoachTicketActivity.class, intent);
		ListView rows = (ListView) tickets.findViewById(R.id.coach_list);
		TextView day = (TextView) tickets.findViewById(R.id.coach_day);
		// The day text's parent holds the day buttons: child 2 moves one day on and child 0 one
		// day back, going by the dates this test expects.
		ViewGroup bar = (ViewGroup) day.getParent();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar date = Calendar.getInstance();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(format.format(date.getTime()), text(day));

		bar.getChildAt(2).performClick();
		date.add(Calendar.DAY_OF_YEAR, 1);
		assertEquals(format.format(date.getTime()), text(day));
		// The dialog is already showing right after the click, so a new query starts at once when
		// the day changes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("06:30", "09:00", "14:00"), column(rows, R.id.start_time));

		// Two steps back from tomorrow reach yesterday, and the second step is the one that is
		// refused.
		for (int i = 0; i < 2; i++) {
			bar.getChildAt(0).performClick();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		date.add(Calendar.DAY_OF_YEAR, -2);
		// The day text still shows yesterday, even though the toast refuses the query for it.
		assertEquals(format.format(date.getTime()), text(day));
		assertEquals("不能查询已经过去的日期", ShadowToast.getTextOfLatestToast());
		// A refused query leaves the rows loaded for tomorrow in place.
		assertEquals(Arrays.asList("06:30", "09:00", "14:00"), column(rows, R.id.start_time));
	}
}
