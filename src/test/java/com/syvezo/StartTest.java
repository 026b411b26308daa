/*
 * End-to-end tests of the splash screen against the in-JVM server. With stored credentials it logs
 * in and opens home after saving the data files. With no credentials or a wrong password it opens
 * login. With the server stopped it is still open after nine seconds and only then moves on to
 * login.
 */
package com.syvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvezo.activity.InitActivity;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.utils.CredentialStore;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.utils.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class StartTest extends AppTestCase {
	/**
	 * Waits until the splash finishes, then returns the Intent it started last.
	 */
	private Intent splashCloses(final Activity splash) throws Exception {
		waitFor(() -> splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private Intent launch() throws Exception {
		return splashCloses(start(InitActivity.class, new Intent()));
	}

	@Test
	public void storedCredentialsLogInAndOpenHome() throws Exception {
		CredentialStore.getInstance().save("demo", "123456");
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals("demo", UserManager.getInstance().getUser().getUserName());
		// the data updates saved the server's bus, user and bike data
		for (String name : new String[] { "bus_lines.json", "bus_user.json", "bicycle_stations.json" }) {
			assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).length() > 2);
		}
	}

	@Test
	public void newUserAndWrongPasswordOpenLogin() throws Exception {
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
		CredentialStore.getInstance().save("demo", "wrong");
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
		// The failed login with the stored wrong password leaves no user held.
		assertTrue(!UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void splashClosesWhenTheTokenNeverComes() throws Exception {
		CredentialStore.getInstance().save("demo", "123456");
		// Stopping the shared server makes every request fail. The finally block clears the
		// JVM-wide mark so that startServer starts a fresh server for the tests that follow.
		server().stop();
		try {
			InitActivity splash = start(InitActivity.class, new Intent());
			Thread.sleep(9000);
			assertTrue(!splash.isFinishing());
			assertEquals(LoginActivity.class.getName(), splashCloses(splash).getComponent().getClassName());
		} finally {
			System.getProperties().remove("waybook.server");
			startServer();
		}
	}
}
