/*
 * Tests of the home screen. Each test logs in a test user through the real server and starts
 * MainActivity. They cover login errors and success; the city, adverts and tile sizes, and the
 * screen each tile opens; the alert for services the settings turn off; pressing back twice to
 * exit; the taxi tile's checks on the user's verification state; and the side menu's buttons.
 * Screens that an activity starts are not launched; the tests read the Intent that Robolectric
 * recorded.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.syvezo.AppTestCase;
import com.syvezo.common.activity.AboutUsActivity;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.CredentialStore;
import com.syvezo.taxi.activity.TaxiActivity;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.user.activity.VerifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

public class HomeTest extends AppTestCase {
	/**
	 * The screens opened by tiles 0 to 13, in order, named without the com.syvezo prefix, as
	 * started returns them.
	 */
	private static final String[] TILE_SCREENS = { "bus.activity.BusActivity", "bus.activity.BusBulletinActivity",
			"bicycle.activity.BicycleActivity", "flight.FlightActivity", "taxi.activity.TaxiActivity",
			"train.TrainActivity", "traffic.TrafficActivity", "ruralbus.RuralBusActivity",
			"coach.jiyuan.CoachQueryActivity", "kuaidi.KuaidiQueryActivity",
			"trafficrescue.TrafficRescueListActivity", "zxing.CaptureActivity", "poi.DrivingNaviActivity",
			"poi.PoiNearbyActivity" };

	private MainActivity home(String user) {
		login(user);
		return start(MainActivity.class, new Intent());
	}

	private static void tap(MainActivity main, int tile) {
		StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.menuGrid);
		// The child view at the tile index is clicked, so the test relies on all fourteen tiles
		// being laid out as children at once.
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
	}

	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started. Each call consumes the recorded Intent, so a
		// second call returns the next one.
		return intent == null ? null : intent.getComponent().getClassName().replace("com.syvezo.", "");
	}

	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void loginShowsServerMessageThenOpensHome() throws Exception {
		final LoginActivity login = start(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.user_name)).setText("demo");
		((EditText) login.findViewById(R.id.password)).setText("wrong");
		login.doLogin(null);
		// The wrong password must produce the server's error text as a toast while the screen
		// stays open.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.doLogin(null);
		waitFor(() -> login.isFinishing());
		assertEquals("activity.MainActivity", started(login));
		// The credentials are stored only after a successful login.
		assertEquals("123456", CredentialStore.getInstance().getPassword());
	}

	@Test
	public void homeShowsCityAdvertsAndTilesThatOpenTheirScreens() throws Exception {
		MainActivity main = home("demo");
		assertEquals("济源", ((TextView) main.findViewById(R.id.cityName)).getText().toString());
		assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.advert_pager)).getAdapter().getCount());
		assertEquals(14, main.items.size());
		View square = ((StaggeredGridView) main.findViewById(R.id.menuGrid)).getChildAt(0);
		View half = ((StaggeredGridView) main.findViewById(R.id.menuGrid)).getChildAt(1);
		int gutter = main.getResources().getDimensionPixelSize(R.dimen.gridview_gutter_width);
		assertEquals(square.getWidth(), square.getHeight());
		// A half tile is as tall as half of its width minus one gutter. For example, a width of
		// 300 and a gutter of 10 give a height of 145.
		assertEquals((half.getWidth() - gutter) / 2, half.getHeight());

		for (int i = 0; i < TILE_SCREENS.length; i++) {
			tap(main, i);
			assertEquals(TILE_SCREENS[i], started(main));
		}
		// the screens whose features this build does not hold open with their titles
		Activity bike = start(com.syvezo.bicycle.activity.BicycleActivity.class, new Intent());
		assertEquals("公共自行车", bike.getTitle().toString());
		assertEquals("出租车", start(TaxiActivity.class, new Intent()).getTitle().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void disabledServicesShowTheAlert() throws Exception {
		// Reflection reaches the private services map inside AppConfig's settings and empties it.
		// Emptying it turns off the tiles whose screens consult that map, while tile 3, the flight
		// screen, still opens.
		Field settings = AppConfig.class.getDeclaredField("settings");
		settings.setAccessible(true);
		Object value = settings.get(AppConfig.getInstance());
		Field services = value.getClass().getDeclaredField("services");
		services.setAccessible(true);
		((Map<String, Boolean>) services.get(value)).clear();
		MainActivity main = home("demo");
		for (int tile : new int[] { 0, 2, 4, 8 }) {
			tap(main, tile);
			assertNull(started(main));
			assertEquals("该服务暂未开通", alertMessage());
		}
		tap(main, 3);
		assertEquals("flight.FlightActivity", started(main));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		MainActivity main = home("demo");
		main.openMenu(null);
		// With the menu open, the first back press only closes the menu and shows no toast.
		main.onBackPressed();
		assertFalse(main.findViewById(R.id.btnBack).isShown());
		assertNull(ShadowToast.getTextOfLatestToast());

		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// After more than three seconds the earlier press no longer counts, so this press shows
		// the toast again instead of exiting. The press right after it exits.
		Thread.sleep(3100);
		main.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void taxiFollowsTheUsersAuth() throws Exception {
		MainActivity main = home("pending");
		tap(main, 4);
		// For a pending user, the taxi tile opens verification with request code 1 and shows no
		// toast.
		assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
		assertEquals("user.activity.VerifyActivity", started(main));
		assertNull(ShadowToast.getTextOfLatestToast());

		main = home("blocked");
		tap(main, 4);
		// A blocked user gets an alert and no screen is started.
		assertNull(started(main));
		assertEquals("您已被列入黑名单，无法使用出租车服务", alertMessage());

		main = home("newbie");
		tap(main, 4);
		assertEquals("您的身份尚未验证，请先验证手机号码", ShadowToast.getTextOfLatestToast());
		Intent verifyIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		started(main);
		// The first, three-digit number must fail the server's format check and leave home where
		// it is. The second must verify the user and open the taxi screen. Each pass feeds the
		// verify result back into home and waits for its progress dialog to close.
		for (String phone : new String[] { "123", "13903910009" }) {
			VerifyActivity verify = start(VerifyActivity.class, verifyIntent);
			((EditText) verify.findViewById(R.id.phone)).setText(phone);
			verify.confirm(null);
			shadowOf(main).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
			final MainActivity home = main;
			waitFor(() -> !home.progressDialog.isShowing());
		}
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("taxi.activity.TaxiActivity", started(main));
	}

	@Test
	public void sideMenuShowsUserAndItsButtonsWork() throws Exception {
		final MainActivity main = home("demo");
		main.openMenu(null);
		assertEquals("demo", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		final ImageView avatar = (ImageView) main.findViewById(R.id.side_user_avatar);
		// The avatar arrives from the server later, so the wait ends only when the shown bitmap is
		// 64 pixels wide.
		waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 64);

		main.findViewById(R.id.btnSetting).performClick();
		// The settings button starts no screen.
		assertNull(started(main));
		main.findViewById(R.id.btnAbout).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main.findViewById(R.id.btnBack).isShown());
		main.openMenu(null);
		main.findViewById(R.id.btnFeedback).performClick();
		assertFalse(main.findViewById(R.id.btnBack).isShown());
		main.openMenu(null);
		main.findViewById(R.id.btnBack).performClick();
		assertFalse(main.findViewById(R.id.btnBack).isShown());

		main.openMenu(null);
		avatar.performClick();
		Intent userIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("user.activity.UserActivity", started(main));
		UserActivity user = start(UserActivity.class, userIntent);
		user.logout(null);
		assertFalse(CredentialStore.getInstance().hasCredentials());
		// Returning the logout result makes home open the login screen and finish itself.
		shadowOf(main).receiveResult(userIntent, shadowOf(user).getResultCode(), null);
		assertEquals("user.activity.LoginActivity", started(main));
		assertTrue(main.isFinishing());
	}
}
