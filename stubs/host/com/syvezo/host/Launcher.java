// The host that runs the app from the command line: it starts the server replacement, then
// plays the Android system's part under Robolectric (launching the manifest's launcher activity,
// binding services, running the main looper and starting the screens the app asks for), and
// prints and draws each screen reached until the splash screen has opened the next one.
package com.syvezo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.syvezo.server.WaybookServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Launcher {
	public static void main(String[] args) throws Exception {
		System.setProperty("robolectric.bindRealServices", "true");
		WaybookServer server = WaybookServer.start(8765);
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		@Test
		public void launch() throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = show(intent);
			long deadline = System.currentTimeMillis() + 60000;
			Intent next;
			// Robolectric only records startActivity calls instead of launching them as Android
			// does, so this loop runs the main looper and polls for the recorded intent, giving up
			// after 60 seconds.
			while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			if (next == null) {
				throw new AssertionError("the splash screen opened no screen");
			}
			// The splash screen stays resumed, whereas Android would pause it when the next screen
			// opens.
			show(next);
		}

		private Activity show(Intent intent) throws Exception {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			List<String> texts = new ArrayList<String>();
			collectTexts(root, texts);
			System.out.println("Screen: " + type.getName() + " " + texts);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			String file = "target/" + type.getSimpleName() + ".png";
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Picture: " + file);
			return activity;
		}

		private void collectTexts(View view, List<String> texts) {
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
				if (shown != null && shown.length() > 0) {
					texts.add(shown.toString());
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collectTexts(((ViewGroup) view).getChildAt(i), texts);
				}
			}
		}
	}
}
