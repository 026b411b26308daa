/*
 * Independent static helpers with no shared state; the only calls between them are the two day
 * checks, which both use isSameDay.
 */
package com.syvezo.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.widget.Toast;

import com.syvezo.common.WaybookApp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {
	private static final double EARTH_RADIUS = 6378137;

	public static void showToast(int resId) {
		// Uses the application context, so it works from code that has no Activity, but only after
		// WaybookApp.onCreate has run.
		Toast.makeText(WaybookApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		Toast.makeText(WaybookApp.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(Context context, int resId) {
		// Needs an Activity context; the OK button only dismisses the dialog, since its listener
		// is null.
		new AlertDialog.Builder(context).setMessage(resId)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static boolean isToday(Calendar calendar) {
		return isSameDay(calendar, Calendar.getInstance());
	}

	public static boolean isTomorrow(Calendar calendar) {
		Calendar tomorrow = Calendar.getInstance();
		// Adding to DAY_OF_YEAR rolls the year over, so on the last day of a year tomorrow is the
		// first day of the next year.
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		return isSameDay(calendar, tomorrow);
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * The text encoded for a URL path or query as UTF-8, which every Android has.
	 */
	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int dipToPx(Context context, int dip) {
		// Example: 10 dip at density 1.5 gives 15 px, and 3 dip gives 4.5, which rounds to 5.
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Decodes the file at the largest power-of-two reduction that still covers width x height.
	 */
	public static Bitmap decodeSampledBitmap(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		// Example: a 4000x3000 image for 1000x700 gives sample 2 (2000x1500), then 4 (1000x750),
		// and stops there because 4000/8 = 500 is less than 1000.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Great-circle distance in metres between two points given in degrees.
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// The haversine formula on a sphere of radius 6378137 m; one degree of latitude comes to
		// about 111.3 km.
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
	}

	/**
	 * Breaks text into lines no wider than maxWidth as measured by paint; each line holds at
	 * least one character.
	 */
	public static List<String> splitText(int maxWidth, String text, Paint paint) {
		List<String> lines = new ArrayList<String>();
		int start = 0;
		while (start < text.length()) {
			// breakText counts how many characters fit; the minimum of 1 keeps the loop moving
			// when even one character is wider than maxWidth, and an empty text gives no lines.
			int count = Math.max(1, paint.breakText(text, start, text.length(), true, maxWidth, null));
			lines.add(text.substring(start, start + count));
			start += count;
		}
		return lines;
	}

	/**
	 * The value of a static field, or defaultValue when the class or field does not exist.
	 */
	public static Object getStaticFieldValue(String className, String fieldName, Object defaultValue) {
		try {
			// get(null) reads a static field; a non-public field, or an instance field, throws and
			// so yields defaultValue.
			return Class.forName(className).getField(fieldName).get(null);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
