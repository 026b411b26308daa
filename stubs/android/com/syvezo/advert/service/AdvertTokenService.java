// Plain stand-in for the advert service's token client: the advert service is not rebuilt for
// this project, so this service starts and holds nothing.
package com.syvezo.advert.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdvertTokenService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
