/*
 * Exercises the traffic section opened from the home grid: the three-tab pager, the road list
 * leading to cameras, their pictures and map, the paged road-condition and spill lists with
 * load-more, refresh and failure while the server is stopped, and the spill editor with image
 * picks and submit. Image picks are answered by the Media provider, whose static file field
 * editor() sets and some tests later overwrite or clear. serverStopped stops the server from
 * AppTestCase around a block and always starts it again. settle advances the main looper by 500 ms
 * so posted UI work runs before the next check.
 */
package com.syvezo.traffic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.baidu.mapapi.map.MapView;
import com.etsy.android.grid.StaggeredGridView;
import com.google.gson.Gson;
import com.syvezo.AppTestCase;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.net.http.model.PagedResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

public class TrafficTest extends AppTestCase {
	/** The media store's answer: every image uri is the file named here. */
	public static class Media extends ContentProvider {
		/**
		 * Static so that the instance Robolectric creates and the test share it. While it is null,
		 * every query answers with no rows.
		 */
		static String file;
		public boolean onCreate() { return true; }
		/**
		 * Ignores the uri, the selection and the projection, and answers with one DATA column, the
		 * way code reading the file path of a gallery image expects.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			if (file != null)
				c.addRow(new Object[] { file });
			return c;
		}
		public String getType(Uri u) { return null; }
		/**
		 * Every insert answers with the given uri plus id 9.
		 */
		public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 9); }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private TrafficActivity traffic() throws Exception {
		login("demo");
		MainActivity home = start(MainActivity.class, new Intent());
		((StaggeredGridView) home.findViewById(R.id.menuGrid)).performItemClick(null, 6, 6);
		return (TrafficActivity) next(home);
	}

	private static <T> T page(TrafficActivity traffic, int i) {
		((ViewPager) traffic.findViewById(R.id.viewpager)).setCurrentItem(i);
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
		// fragments. The item is selected first so that fragment exists; the cast is unchecked and
		// follows the caller's expected type.
		return (T) traffic.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
	}

	private static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
		settle();
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void loaded(View image) throws Exception {
		// Images load in the background, so this waits until the ImageView actually holds a
		// drawable.
		waitFor(() -> ((ImageView) image).getDrawable() != null);
	}

	private static void serverStopped(Callable<?> run) throws Exception {
		// The finally block runs even if run throws, so later tests always get the server back.
		// The system property is removed before it restarts.
		server().stop();
		try {
			run.call();
		} finally {
			System.getProperties().remove("waybook.server");
			startServer();
		}
	}

	@Test
	public void roadsAndCameras() throws Exception {
		TrafficActivity traffic = traffic();
		View[] tabs = { traffic.findViewById(R.id.tab_road_list), traffic.findViewById(R.id.tab_road_traffic), traffic.findViewById(R.id.tab_road_spill) };
		ViewPager pager = traffic.findViewById(R.id.viewpager);
		assertTrue(tabs[0].isSelected());
		// A tab click moves the pager, and settle lets the page change finish.
		tabs[2].performClick();
		settle();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs[2].isSelected() && !tabs[0].isSelected());
		// Dragging from left to right goes back one page, from 2 to 1, and the tab selection
		// follows the pager.
		drag(pager, 50, 200, 300, 200);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(tabs[1].isSelected() && !tabs[2].isSelected());
		tabs[0].performClick();

		ListView roads = traffic.findViewById(R.id.road_list_view);
		// The side and main road buttons switch what the road list shows: the first side road,
		// then five main roads.
		traffic.findViewById(R.id.side_road_button).performClick();
		assertEquals("愚公路", roads.getItemAtPosition(0));
		traffic.findViewById(R.id.main_road_button).performClick();
		assertEquals(5, roads.getCount());
		roads.performItemClick(null, 0, 0);
		TrafficVideoListActivity cameras = (TrafficVideoListActivity) next(traffic);
		ListView list = cameras.findViewById(R.id.video_list);
		assertEquals(4, list.getCount());
		View row = list.getChildAt(1);
		assertEquals("北海大道沁园路东南", text(row, R.id.name));
		assertEquals("济源市北海大道与沁园路交叉口东南", text(row, R.id.address));
		loaded(row.findViewById(R.id.image));
		list.performItemClick(row, 1, 1);
		VideoPictureActivity picture = (VideoPictureActivity) next(cameras);
		// The picture screen is handed the URL the manager builds for the tapped camera.
		assertEquals(TrafficManager.getPictureUrl("1209北海大道沁园路东南"), picture.picUrls[0]);
		loaded(((ViewPager) picture.findViewById(R.id.picture_pager)).getChildAt(0));

		// Calls the activity's click handler directly, passing no view.
		cameras.toTrafficVideoMap(null);
		MapView map = ((TrafficVideoMapActivity) next(cameras)).mapView;
		VideoDeviceOverlay markers = (VideoDeviceOverlay) map.getOverlays().get(0);
		assertEquals(4, markers.size());
		Point p = map.toPixels(markers.getItem(0).getPoint());
		// The map starts centred on the first marker, so that marker's pixel is the map's middle.
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), p);
		// A drag of zero distance serves as a tap on the marker. The popup shows marker 0's
		// address, not the address of the list row tapped earlier.
		drag(map, p.x, p.y, p.x, p.y);
		assertEquals("济源市北海大道与愚公路交叉口西南", text(map, R.id.map_pop_tip_text));
	}

	@Test
	public void roadConditionsPageRefreshAndFail() throws Exception {
		TrafficActivity traffic = traffic();
		RoadConditionFragment conditions = page(traffic, 1);
		ListView list = conditions.refreshListView.getRefreshableView();
		// The first page holds 20 conditions.
		waitFor(() -> conditions.conditions.size() == 20);
		assertEquals(2, list.getFooterViewsCount()); // the library's own footer and "load more"
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("济源大道", text(row, R.id.road_name));
		assertEquals("管道铺设施工", text(row, R.id.type));
		conditions.footerText.performClick();
		// The second page brings the total to 25 and removes the load-more footer, leaving only
		// the library's one.
		waitFor(() -> conditions.conditions.size() == 25);
		assertEquals(1, list.getFooterViewsCount());
		conditions.onRefresh(conditions.refreshListView);
		// A refresh reloads only the first page, so the count goes back to 20 and the load-more
		// footer returns.
		waitFor(() -> conditions.conditions.size() == 20 && list.getFooterViewsCount() == 2);

		RoadConditionSpillFragment spills = page(traffic, 2);
		waitFor(() -> spills.spills.size() >= 4);
		int held = spills.spills.size();
		serverStopped(() -> {
			conditions.footerText.performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			// Clearing the toast between the two failures makes the second wait see a new toast,
			// not the first.
			ShadowToast.reset();
			spills.onRefresh(spills.pullRefreshList);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			return null;
		});
		// Failed loads keep what was already loaded: 20 conditions, the load-more text still
		// visible, and the same number of spills.
		assertEquals(20, conditions.conditions.size());
		assertEquals(View.VISIBLE, conditions.footerText.getVisibility());
		assertEquals(held, spills.spills.size());
	}

	@Test
	public void spillsAndTheirPictures() throws Exception {
		TrafficActivity traffic = traffic();
		RoadConditionSpillFragment fragment = page(traffic, 2);
		ListView list = fragment.pullRefreshList.getRefreshableView();
		waitFor(() -> fragment.spills.size() >= 4);
		// Counts back from the end, past the footers, to reach the first of the four seed spills.
		int first = list.getCount() - list.getFooterViewsCount() - 4; // seed spills come last
		String[] titles = { "天坛路火车站附近拥堵", "黄河路文昌路口两车剐蹭", "济源大道沁园路口积水", "北海大道施工" };
		for (int i = 0; i < 4; i++)
			assertEquals(titles[i], text(list.getAdapter().getView(first + i, null, list), R.id.deviceNameText));
		View row = list.getAdapter().getView(first + 2, null, list);
		assertEquals("雨后路口东南侧积水约20厘米，小车请绕行。", text(row, R.id.addressText));
		assertEquals("demo", text(row, R.id.descText));
		// The report time is shown as month-day hour:minute.
		assertEquals("06-18 08:15", text(row, R.id.timeText));
		loaded(row.findViewById(R.id.image));
		// The first seed spill has no picture, so its image view is hidden, and tapping it starts
		// nothing.
		assertEquals(View.GONE, list.getAdapter().getView(first, null, list).findViewById(R.id.image).getVisibility());

		list.performItemClick(null, first, 0);
		assertNull(shadowOf(traffic).getNextStartedActivity());
		list.performItemClick(null, first + 2, 0);
		TrafficSpillPictureActivity pictures = (TrafficSpillPictureActivity) next(traffic);
		// The picture screen receives every picture URL of the third seed spill, in order.
		assertArrayEquals(new String[] { "http://127.0.0.1:8765/pictures/1", "http://127.0.0.1:8765/pictures/2" }, pictures.picUrls);
		ViewPager pager = pictures.findViewById(R.id.picture_pager);
		assertEquals(2, pager.getChildCount());
		loaded(pager.getChildAt(1));
	}

	@Test
	public void spillPageWithoutResultListEmptiesTheListAndLoadMoreRefillsIt() throws Exception {
		RoadConditionSpillFragment fragment = page(traffic(), 2);
		ListView list = fragment.pullRefreshList.getRefreshableView();
		waitFor(() -> fragment.spills.size() >= 4);
		int held = fragment.spills.size();
		// First pages that come without their result list: the rows go, then "load more" refills.
		new SpillPageCallback(fragment, 0).onSuccess(0, new Gson().fromJson("{pageParam:{totalNum:0}}", PagedResponse.class));
		settle();
		assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
		// With totalNum 1 the load-more footer works again, and clicking it at once swaps the text
		// for the loading view until the spills return.
		new SpillPageCallback(fragment, 0).onSuccess(0, new Gson().fromJson("{pageParam:{totalNum:1}}", PagedResponse.class));
		fragment.footerText.performClick();
		assertEquals(View.VISIBLE, fragment.footerLoading.getVisibility());
		waitFor(() -> fragment.spills.size() == held);
		assertEquals(View.VISIBLE, fragment.footerText.getVisibility());
		assertEquals(View.GONE, fragment.footerLoading.getVisibility());
	}

	private TrafficSpillEditActivity editor(TrafficActivity traffic) throws Exception {
		traffic.toTrafficSpillEdit(null);
		TrafficSpillEditActivity edit = (TrafficSpillEditActivity) next(traffic);
		File png = new File(edit.getCacheDir(), "spill.png");
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Media.file = png.getPath();
		Robolectric.setupContentProvider(Media.class, "media");
		return edit;
	}

	/** Picks an image from the gallery (item 0) or the camera (item 1). */
	private static void pick(TrafficSpillEditActivity edit, int source) {
		edit.findViewById(R.id.add_image_button).performClick();
		// The add-image button opens a dialog: item 0 asks for a gallery pick and item 1 for a
		// camera capture, as the action check confirms.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
		ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(source == 0 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		// A gallery result carries the content uri, which Media answers with the file, while a
		// camera result carries no data intent.
		shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK,
				source == 0 ? new Intent().setData(Uri.parse("content://media/external/images/media/3")) : null);
	}

	private static void fill(TrafficSpillEditActivity edit, String title, String content) {
		((EditText) edit.findViewById(R.id.title)).setText(title);
		((EditText) edit.findViewById(R.id.content)).setText(content);
		// Submits through the handler directly, passing no view.
		edit.doSubmit(null);
	}

	@Test
	public void newSpillIsPublishedWithItsPictures() throws Exception {
		TrafficActivity traffic = traffic();
		TrafficSpillEditActivity edit = editor(traffic);
		pick(edit, 0);
		// Each pick adds a thumbnail only after its upload finishes, hence the wait.
		waitFor(() -> edit.imageContainer.getChildCount() == 1);
		pick(edit, 1);
		waitFor(() -> edit.imageContainer.getChildCount() == 2);
		assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
		// Copies the uploaded picture ids before submitting, so they can be compared with the URLs
		// that come back later.
		List<Integer> ids = new ArrayList<>(edit.picIds);
		// The title is padded with spaces, and the list later shows it trimmed.
		fill(edit, " 宣化街积水 ", "路口积水");
		waitFor(() -> edit.isFinishing());

		RoadConditionSpillFragment fragment = page(traffic, 2);
		fragment.onRefresh(fragment.pullRefreshList);
		// A refresh puts the new spill first in the list.
		waitFor(() -> fragment.spills.size() > 0 && "宣化街积水".equals(fragment.spills.get(0).getTitle()));
		ListView list = fragment.pullRefreshList.getRefreshableView();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("路口积水", text(row, R.id.addressText));
		assertEquals("demo", text(row, R.id.descText));
		loaded(row.findViewById(R.id.image));
		list.performItemClick(row, 1, 0);
		String[] urls = ((TrafficSpillPictureActivity) next(traffic)).picUrls;
		// The picture URLs come back in the order the images were picked.
		assertEquals(Arrays.asList(TrafficManager.getPictureUrl(ids.get(0)), TrafficManager.getPictureUrl(ids.get(1))), Arrays.asList(urls));
	}

	@Test
	public void spillFormRefusesRemovesAndReportsFailures() throws Exception {
		TrafficSpillEditActivity edit = editor(traffic());
		EditText title = edit.findViewById(R.id.title), content = edit.findViewById(R.id.content);
		// A title of only a space counts as empty, like the blank content.
		fill(edit, " ", "");
		assertEquals("此项不能为空", title.getError().toString());
		assertEquals("此项不能为空", content.getError().toString());
		// Each field's error is set or cleared on its own at every submit, and no refused submit
		// closes the form.
		fill(edit, "标题", "");
		assertNull(title.getError());
		assertNotNull(content.getError());
		fill(edit, "", "内容");
		assertNotNull(title.getError());
		assertNull(content.getError());
		assertFalse(edit.isFinishing());

		pick(edit, 0);
		pick(edit, 0);
		waitFor(() -> edit.imageContainer.getChildCount() == 2);
		// Removing the first thumbnail through its second child drops its id. The one left keeps
		// the second id as the tag on its image.
		Integer kept = edit.picIds.get(1);
		((ViewGroup) edit.imageContainer.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(Collections.singletonList(kept), edit.picIds);
		assertEquals(kept, ((ViewGroup) edit.imageContainer.getChildAt(0)).getChildAt(0).getTag());

		// Overwrites the picked file with text, so the upload reports a bad format and no
		// thumbnail is added.
		try (Writer out = new FileWriter(Media.file)) {
			out.write("not an image");
		}
		ShadowToast.reset();
		pick(edit, 0);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("图片格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(1, edit.imageContainer.getChildCount());
		Media.file = null; // the picked uri has no row
		pick(edit, 0);
		// With no row for the uri, the failure is reported at once, without waiting.
		assertEquals("无法读取所选图片", ShadowToast.getTextOfLatestToast());
		assertEquals(1, edit.imageContainer.getChildCount());

		serverStopped(() -> {
			ShadowToast.reset();
			fill(edit, "标题", "内容");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			return null;
		});
		// A submit that fails while the server is stopped shows a toast and keeps the form open.
		assertFalse(edit.isFinishing());
	}
}
