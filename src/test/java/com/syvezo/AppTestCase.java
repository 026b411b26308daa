/*
 * A base class for the Robolectric tests. Before the first test class runs, it starts one in-JVM
 * WaybookServer on port 8765 and stores it in the system properties. Before each test, it logs out
 * and reloads the settings. It also offers helpers to log in, build activities, follow a started
 * Intent, and pump the main looper until a condition holds.
 */
package com.syvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.server.WaybookServer;
import com.syvezo.user.utils.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * Shared by the tests: the server replacement running in this JVM, and ways to drive the app's
 * screens and wait for the answers its worker threads post to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
	/**
	 * A callback that drops both outcomes, for calls whose answer the test reads afterwards from
	 * the singletons.
	 */
	public static final ResultCallback IGNORE = new ResultCallback() {
		public void onSuccess(int code, Object result) {
		}

		public void onFailure(int code, String message) {
		}
	};

	@BeforeClass
	public static void startServer() {
		System.setProperty("robolectric.bindRealServices", "true");
		// Test classes may load this class anew, so the JVM-wide mark keeps one server running.
		if (server() == null) {
			System.getProperties().put("waybook.server", WaybookServer.start(8765));
		}
	}

	protected static WaybookServer server() {
		return (WaybookServer) System.getProperties().get("waybook.server");
	}

	/** The user and the settings are kept in singletons, which outlive each test's application. */
	@Before
	public void forgetUser() {
		UserManager.getInstance().logout();
		AppConfig.getInstance().loadConfig(IGNORE);
	}

	/** Logs in as the given user, as the splash screen does. */
	protected static void login(String userName) {
		UserManager.getInstance().login(userName, "123456", IGNORE);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the screen that the given one asked to start last. */
	protected static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The Intent must name a component, because its class name is loaded by reflection.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Runs the main looper until the condition holds, failing after fifteen seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each pass idles the main looper so that work posted from worker threads with
		// runOnUiThread can run, then sleeps ten milliseconds to give those threads time. The
		// condition is checked once before the first idle.
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
