// Plain stand-in for the advert data updates: the advert service is not rebuilt for this
// project, so there are no adverts to fetch and the home screen shows its own pages.
package com.syvezo.advert.service;

import android.content.Context;

public class UpdateAdvertDataService {
	public static void updateAdverts(Context context) {
	}

	public static void updateAdvertImages(Context context) {
	}
}
