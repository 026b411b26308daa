/*
 * Drives the rescue-point list activity under Robolectric through paging, refresh and the hand-off
 * to the map. It opens the list from the home grid, loads 20 rows, pages 5 more through the list
 * footer and pulls to refresh back to the first page. It then passes the loaded points to the map
 * activity. The second test stops the server so that a footer load and a refresh both fail, and
 * checks that each failure shows a toast and keeps the 20 rows and the footer. It also checks that
 * paging works again once the server restarts. The helpers read the activity's fields directly, so
 * they depend on its field names.
 */
package com.syvezo.trafficrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvezo.AppTestCase;
import com.syvezo.R;
import com.syvezo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TrafficRescueListTest extends AppTestCase {
	private TrafficRescueListActivity list;

	private ListView rows() {
		return (ListView) list.refreshList.getRefreshableView();
	}

	private boolean footerShown() {
		// The tests read a footer count above one as the paging footer being attached; after the
		// last page, at 25 points, the count drops to one or fewer.
		return rows().getFooterViewsCount() > 1;
	}

	private void loaded(final int count) throws Exception {
		// A load counts as done only when the row count matches and the footer spinner is hidden
		// again. In the failure test the count stays at 20, so only the GONE check shows that the
		// failed request has ended.
		waitFor(() -> list.rescuePoints.size() == count && list.footerProgress.getVisibility() == View.GONE);
	}

	private void clickFooter() {
		list.footerText.performClick();
		// The spinner has to be visible straight after the click, before any answer, so that a
		// later wait for GONE proves a request actually ran and ended.
		assertEquals(View.VISIBLE, list.footerProgress.getVisibility());
	}

	@Test
	public void rescueTilePagesThePointsAndOpensTheMap() throws Exception {
		login("demo");
		MainActivity home = start(MainActivity.class, new Intent());
		// The rescue tile is the eleventh of the home grid.
		((AdapterView<?>) home.findViewById(R.id.menuGrid)).performItemClick(null, 10, 10);
		list = (TrafficRescueListActivity) next(home);
		waitFor(() -> list.rescuePoints.size() == 20);
		assertTrue(footerShown());
		// The list view creates its rows only after it is measured and laid out; 2000 pixels of
		// height leaves room for the first data row below the headers.
		rows().measure(0, 0);
		rows().layout(0, 0, 480, 2000);
		// Child index getHeaderViewsCount() skips the header views, so this reads the first data
		// row.
		TextView name = (TextView) rows().getChildAt(rows().getHeaderViewsCount()).findViewById(R.id.nameText);
		assertEquals("济源大道汽车救援服务站", name.getText().toString());

		clickFooter();
		// The second page brings 5 more points, 25 in total, with ids running up to 25. No page
		// follows it, so the paging footer is removed.
		loaded(25);
		assertEquals(25, (int) list.rescuePoints.get(24).getId());
		assertTrue(!footerShown());

		// A refresh replaces all 25 rows with the first page, so the count returns to 20, the
		// first id is 1 and the footer comes back.
		list.onRefresh(list.refreshList);
		loaded(20);
		assertEquals(1, (int) list.rescuePoints.get(0).getId());
		assertTrue(footerShown());

		list.toTrafficRescueMap(null);
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(TrafficRescueMapActivity.class.getName(), map.getComponent().getClassName());
		// The map receives the 20 loaded points as one serializable list extra.
		assertEquals(20, ((List<?>) map.getSerializableExtra("rescue_points")).size());
	}

	@Test
	public void failedPageToastsKeepsRowsAndRetries() throws Exception {
		list = start(TrafficRescueListActivity.class, new Intent());
		loaded(20);
		// With the server stopped, the next requests fail. The finally block restarts the server
		// even when an assertion fails, so later tests still have one.
		server().stop();
		try {
			clickFooter();
			waitFor(() -> ShadowToast.getLatestToast() != null);
			loaded(20);
			assertTrue(footerShown());
			list.onRefresh(list.refreshList);
			// The count of 2 is one toast from the failed footer load and one from the failed
			// refresh.
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			loaded(20);
		} finally {
			System.getProperties().remove("waybook.server");
			startServer();
		}
		// The retry fetches the same second page again, bringing the list to 25.
		clickFooter();
		loaded(25);
	}
}
